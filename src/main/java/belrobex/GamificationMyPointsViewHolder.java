/*
 * Creates a managed peer for an object that extends only Object. The registered method table is
 * empty, so the class only activates its managed side and keeps the references the runtime adds.
 */
package belrobex;

public class GamificationMyPointsViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers the native method table with the Mono runtime
	static {
		__md_methods = "";
		mono.android.Runtime.register ("EventApp.Adapter.GamificationMyPointsViewHolder, EventApp", GamificationMyPointsViewHolder.class, __md_methods);
	}


	public GamificationMyPointsViewHolder ()
	{
		super ();
		// The exact-class check means a subclass does not activate this managed type from here.
		if (getClass () == GamificationMyPointsViewHolder.class)
			mono.android.TypeManager.Activate ("EventApp.Adapter.GamificationMyPointsViewHolder, EventApp", "", this, new java.lang.Object[] {  });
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
