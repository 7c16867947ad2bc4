/*
 * Lets a FragmentStatePagerAdapter take its page count and page fragments from a managed peer.
 * getCount and getItem each forward to a native method registered in the static block. The pager
 * uses getCount to bound positions and getItem for each page it builds. The two constructors
 * mirror the base ones and pass the same arguments to the managed side.
 */
package belrobex;

public class DialoguesPagerAdapter
	extends androidx.fragment.app.FragmentStatePagerAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItem:(I)Landroidx/fragment/app/Fragment;:GetGetItem_IHandler\n" +
			"";
		mono.android.Runtime.register ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", DialoguesPagerAdapter.class, __md_methods);
	}


	public DialoguesPagerAdapter (androidx.fragment.app.FragmentManager manager)
	{
		super (manager);
		if (getClass () == DialoguesPagerAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { manager });
	}


	public DialoguesPagerAdapter (androidx.fragment.app.FragmentManager manager, int behavior)
	{
		super (manager, behavior);
		// When there are several parameters, their types are joined with a colon: here the
		// manager, then Int32 for behavior. Their order must match the Object array.
		if (getClass () == DialoguesPagerAdapter.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:System.Int32, mscorlib", this, new java.lang.Object[] { manager, behavior });
	}

	@Override
	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();


	@Override
	public androidx.fragment.app.Fragment getItem (int position)
	{
		// position is passed on unchecked, so the managed side receives whatever index the pager
		// requests.
		return n_getItem (position);
	}

	private native androidx.fragment.app.Fragment n_getItem (int position);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Leaves refList as an empty list, not null, once it has been created.
		if (refList != null)
			refList.clear ();
	}
}
