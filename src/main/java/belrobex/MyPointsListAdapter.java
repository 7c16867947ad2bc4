/*
 * Serves list rows from a managed peer through BaseAdapter. The four adapter methods each call a
 * native counterpart listed in the static block and return its value unchanged. A list widget
 * sizes itself with getCount and builds rows with getView, so the managed side supplies all the
 * data. The two constructors differ only in whether a Context goes to the managed object.
 */
package belrobex;

public class MyPointsListAdapter
	extends android.widget.BaseAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		// Each line gives a method name, its JNI signature and the handler that binds it.
		// (I)Ljava/lang/Object; takes a position and returns an Object.
		__md_methods = 
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.MyPointsListAdapter, EventApp", MyPointsListAdapter.class, __md_methods);
	}


	public MyPointsListAdapter ()
	{
		super ();
		if (getClass () == MyPointsListAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.MyPointsListAdapter, EventApp", "", this, new java.lang.Object[] {  });
	}


	public MyPointsListAdapter (android.content.Context context)
	{
		// BaseAdapter gets no context here; only the managed constructor receives it.
		super ();
		// The parameter-type string names Context, matching the single element in the array.
		if (getClass () == MyPointsListAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.MyPointsListAdapter, EventApp", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
		// A null view means no row is available for reuse; the managed handler receives it as it
		// is.
		return n_getView (position, view, group);
	}

	private native android.view.View n_getView (int position, android.view.View view, android.view.ViewGroup group);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first added reference.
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
