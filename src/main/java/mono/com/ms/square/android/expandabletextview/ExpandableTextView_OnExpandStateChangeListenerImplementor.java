/*
 * Bridges the expandable text view's expand-state callback from Java into a managed .NET type. A
 * static block registers the class and its native method with the Mono runtime at class load. Java
 * calls to onExpandStateChanged pass to the native method bound to a managed handler. The add and
 * clear methods hold or release extra object references.
 */
package mono.com.ms.square.android.expandabletextview;

public class ExpandableTextView_OnExpandStateChangeListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.ms.square.android.expandabletextview.ExpandableTextView.OnExpandStateChangeListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry pairs the native method name and its JNI signature with a
		// managed handler and type; the empty string ends the list.
		__md_methods = 
			"n_onExpandStateChanged:(Landroid/widget/TextView;Z)V:GetOnExpandStateChanged_Landroid_widget_TextView_ZHandler:Com.MS.Square.Android.Expandabletextview.ExpandableTextView/IOnExpandStateChangeListenerInvoker, XamarinExpandableTextView\n" +
			"";
		mono.android.Runtime.register ("Com.MS.Square.Android.Expandabletextview.ExpandableTextView+IOnExpandStateChangeListenerImplementor, XamarinExpandableTextView", ExpandableTextView_OnExpandStateChangeListenerImplementor.class, __md_methods);
	}


	public ExpandableTextView_OnExpandStateChangeListenerImplementor ()
	{
		super ();
		// Only an exact instance activates the named managed type here, so subclasses skip this
		// activation.
		if (getClass () == ExpandableTextView_OnExpandStateChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.MS.Square.Android.Expandabletextview.ExpandableTextView+IOnExpandStateChangeListenerImplementor, XamarinExpandableTextView", "", this, new java.lang.Object[] {  });
	}


	public void onExpandStateChanged (android.widget.TextView view, boolean expanded)
	{
		// Forwards to the registered managed handler; expanded carries the new state.
		n_onExpandStateChanged (view, expanded);
	}

	private native void n_onExpandStateChanged (android.widget.TextView view, boolean expanded);

	/**
	 * Created lazily on the first add, so it stays null until a reference is held.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing releases the held objects, but the list itself is kept for later adds.
		if (refList != null)
			refList.clear ();
	}
}
