/*
 * Pairs an object that extends only Object with a managed peer. With an empty method table, it
 * only registers, activates on construction and holds runtime references.
 */
package belrobex;

public class programTabAllItemHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = "";
		mono.android.Runtime.register ("EventApp.Adapter.programTabAllItemHolder, EventApp", programTabAllItemHolder.class, __md_methods);
	}


	public programTabAllItemHolder ()
	{
		super ();
		// Activation runs only for this exact class, not for subclasses.
		if (getClass () == programTabAllItemHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.programTabAllItemHolder, EventApp", "", this, new java.lang.Object[] {  });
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
		if (refList != null)
			refList.clear ();
	}
}
