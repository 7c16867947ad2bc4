/*
 * Supplies popup option rows to a BaseAdapter from a managed peer. getItemId, getItem, getCount
 * and getView each forward to the native method registered for it and return that result
 * unchanged, so a list widget gets its count, items, ids and row views from the managed side.
 * Construction registers the class once and activates the managed object.
 */
package belrobex;

public class PopUpOptionListAdapter
	extends android.widget.BaseAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		// There are four entries, each with a name, JNI signature and handler. J marks a long
		// return, and the getView line takes a position, a View and a ViewGroup.
		__md_methods = 
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", PopUpOptionListAdapter.class, __md_methods);
	}


	public PopUpOptionListAdapter ()
	{
		super ();
		// An empty type string pairs with the empty argument array for the parameterless managed
		// constructor.
		if (getClass () == PopUpOptionListAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", "", this, new java.lang.Object[] {  });
	}


	@Override
	public long getItemId (int position)
	{
		return n_getItemId (position);
	}

	private native long n_getItemId (int position);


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
	public android.view.View getView (int position, android.view.View view, android.view.ViewGroup group)
	{
		// view and group go on unchanged; a null view means there is no row to reuse.
		return n_getView (position, view, group);
	}

	private native android.view.View n_getView (int position, android.view.View view, android.view.ViewGroup group);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList is created only when the first reference arrives.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object but drops every held reference.
		if (refList != null)
			refList.clear ();
	}
}
