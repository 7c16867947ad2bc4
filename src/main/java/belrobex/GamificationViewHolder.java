/*
 * Ties an object that extends only Object to a managed peer. Its empty method table routes no
 * calls, so the class only registers, activates and holds runtime references.
 */
package belrobex;

public class GamificationViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = "";
		mono.android.Runtime.register ("EventApp.Adapter.GamificationViewHolder, EventApp", GamificationViewHolder.class, __md_methods);
	}


	public GamificationViewHolder ()
	{
		super ();
		// Skipped for subclasses because of the exact-class comparison.
		if (getClass () == GamificationViewHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.GamificationViewHolder, EventApp", "", this, new java.lang.Object[] {  });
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
