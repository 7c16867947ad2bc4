// Stand-in for the runtime's type manager: the managed app registers an activator under each
// managed type name, and Activate creates that managed object for a peer.
package mono.android;

public class TypeManager
{
	// Builds the managed object for a peer from the constructor signature and its arguments.
	public interface Activator
	{
		java.lang.Object activate (String signature, java.lang.Object peer, java.lang.Object[] args);
	}

	private static final java.util.Map<String, Activator> activators = new java.util.concurrent.ConcurrentHashMap<> ();

	// Peer to its managed object, where Runtime.dispatch sends the forwarded calls.
	static final java.util.Map<java.lang.Object, java.lang.Object> managed = java.util.Collections.synchronizedMap (new java.util.WeakHashMap<> ());

	public static void registerType (String managedType, Activator activator)
	{
		activators.put (managedType, activator);
	}

	public static void Activate (String managedType, String signature, java.lang.Object peer, java.lang.Object[] args)
	{
		Activator activator = activators.get (managedType);
		if (activator == null)
			throw new IllegalStateException ("no managed type registered as " + managedType);
		managed.put (peer, activator.activate (signature, peer, args));
	}
}
