/*
 * Sends accessibility-event setup for a view delegate to a managed peer. The static block
 * registers the single native method with the Mono runtime. Each constructor activates the managed
 * object, and onInitializeAccessibilityEvent passes its arguments straight to the native n_
 * method. refList holds Java references that the runtime asks this peer to keep.
 */
package belrobex;

public class CustomSeekbarDelegate
	extends android.view.View.AccessibilityDelegate
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		// Each entry has the form name:JNI signature:handler and ends with a newline. The runtime
		// binds n_onInitializeAccessibilityEvent by this text, so it must match the native
		// declaration below exactly.
		__md_methods = 
			"n_onInitializeAccessibilityEvent:(Landroid/view/View;Landroid/view/accessibility/AccessibilityEvent;)V:GetOnInitializeAccessibilityEvent_Landroid_view_View_Landroid_view_accessibility_AccessibilityEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", CustomSeekbarDelegate.class, __md_methods);
	}


	public CustomSeekbarDelegate ()
	{
		super ();
		// Activation runs only when the object's class is exactly this one, so a subclass instance
		// skips it here.
		if (getClass () == CustomSeekbarDelegate.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", "", this, new java.lang.Object[] {  });
	}


	public CustomSeekbarDelegate (android.widget.TextView view)
	{
		super ();
		// The TextView goes only to the managed constructor, because super() receives no
		// arguments.
		if (getClass () == CustomSeekbarDelegate.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", "Android.Widget.TextView, Mono.Android", this, new java.lang.Object[] { view });
	}

	@Override
	public void onInitializeAccessibilityEvent (android.view.View view, android.view.accessibility.AccessibilityEvent event)
	{
		n_onInitializeAccessibilityEvent (view, event);
	}

	private native void n_onInitializeAccessibilityEvent (android.view.View view, android.view.accessibility.AccessibilityEvent event);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so a peer that never holds one
		// allocates nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it for later additions; before any add this does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
}
