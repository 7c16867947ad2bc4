/*
 * Binds a RecyclerView header holder to a managed peer and passes expand or collapse changes from
 * an ExpandableTextView to it. The static block registers n_onExpandStateChanged, and the
 * constructor activates the managed object for the given item view. onExpandStateChanged then
 * forwards the text view and the new state unchanged.
 */
package belrobex;

public class DialogRankingListAdapter_HeaderViewHolder
	extends androidx.recyclerview.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer,
		com.ms.square.android.expandabletextview.ExpandableTextView.OnExpandStateChangeListener
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		// Besides name, JNI signature and handler, this entry has a fourth field naming the
		// managed invoker type for the listener interface. (Landroid/widget/TextView;Z)V takes a
		// TextView and a boolean and returns nothing.
		__md_methods = 
			"n_onExpandStateChanged:(Landroid/widget/TextView;Z)V:GetOnExpandStateChanged_Landroid_widget_TextView_ZHandler:Com.MS.Square.Android.Expandabletextview.ExpandableTextView/IOnExpandStateChangeListenerInvoker, XamarinExpandableTextView\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.DialogRankingListAdapter+HeaderViewHolder, EventApp", DialogRankingListAdapter_HeaderViewHolder.class, __md_methods);
	}


	public DialogRankingListAdapter_HeaderViewHolder (android.view.View view)
	{
		super (view);
		// The view goes both to the RecyclerView base, which keeps it as the item view, and to the
		// managed constructor; subclasses skip activation.
		if (getClass () == DialogRankingListAdapter_HeaderViewHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.DialogRankingListAdapter+HeaderViewHolder, EventApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	@Override
	public void onExpandStateChanged (android.widget.TextView view, boolean expanded)
	{
		n_onExpandStateChanged (view, expanded);
	}

	private native void n_onExpandStateChanged (android.widget.TextView view, boolean expanded);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, and ArrayList keeps duplicate references rather than
		// rejecting them.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
