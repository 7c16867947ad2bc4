/*
 * Gives a welcome-list holder that extends only Object a managed peer. Because its method table is
 * empty, the class only activates the managed side and keeps references added by the runtime.
 */
package belrobex;

public class WelcomeListAdapter_MyViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = "";
		mono.android.Runtime.register ("EventApp.Adapter.WelcomeListAdapter+MyViewHolder, EventApp", WelcomeListAdapter_MyViewHolder.class, __md_methods);
	}


	public WelcomeListAdapter_MyViewHolder ()
	{
		super ();
		// The exact-class check stops subclasses from activating this managed type here.
		if (getClass () == WelcomeListAdapter_MyViewHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.WelcomeListAdapter+MyViewHolder, EventApp", "", this, new java.lang.Object[] {  });
	}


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
		// Does nothing if no reference has ever been added.
		if (refList != null)
			refList.clear ();
	}
}
