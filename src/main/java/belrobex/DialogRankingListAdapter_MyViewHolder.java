/*
 * Gives a RecyclerView item holder a managed peer and nothing more. The method table is empty, so
 * no Java call is routed to managed code; the class only registers, activates on construction and
 * holds references for the runtime.
 */
package belrobex;

public class DialogRankingListAdapter_MyViewHolder
	extends androidx.recyclerview.widget.RecyclerView.ViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp", DialogRankingListAdapter_MyViewHolder.class, __md_methods);
	}


	public DialogRankingListAdapter_MyViewHolder (android.view.View view)
	{
		super (view);
		// This runs after super(view), so the holder is fully built before its managed side is
		// created; subclasses skip it.
		if (getClass () == DialogRankingListAdapter_MyViewHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList stays null until the runtime adds its first reference.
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
