/*
 * Feeds a BaseAdapter list from a managed peer. getItem, getCount, getItemId and getView each
 * forward their arguments unchanged to a native method named in the static block's table and
 * return its result. A list widget calls getCount to learn how many rows exist and getView to
 * build or reuse each row, so every answer comes from the managed side.
 */
package belrobex;

public class GamificationParticipantListAdapter
	extends android.widget.BaseAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		// (I)J takes an int position and returns a long. The getView signature takes a position, a
		// View and a ViewGroup and returns a View.
		__md_methods = 
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.GamificationParticipantListAdapter, EventApp", GamificationParticipantListAdapter.class, __md_methods);
	}


	public GamificationParticipantListAdapter ()
	{
		super ();
		// With no constructor arguments, the managed type is matched by the empty parameter-type
		// string.
		if (getClass () == GamificationParticipantListAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.GamificationParticipantListAdapter, EventApp", "", this, new java.lang.Object[] {  });
	}


	@Override
	public java.lang.Object getItem (int position)
	{
		return n_getItem (position);
	}

	private native java.lang.Object n_getItem (int position);


	@Override
	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();


	@Override
	public long getItemId (int position)
	{
		return n_getItemId (position);
	}

	private native long n_getItemId (int position);


	@Override
	public android.view.View getView (int position, android.view.View view, android.view.ViewGroup group)
	{
		// view may be null or an earlier row offered for reuse; both it and group reach the
		// managed handler as they are.
		return n_getView (position, view, group);
	}

	private native android.view.View n_getView (int position, android.view.View view, android.view.ViewGroup group);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList exists only after the first reference is added.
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
