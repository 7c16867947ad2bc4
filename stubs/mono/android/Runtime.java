// Stand-in for the runtime's Java side: binds each peer's n_* natives, through the JNI library built
// from stubs/native, to a call on the managed object that TypeManager activated for the peer.
package mono.android;

public class Runtime
{
	static {
		System.loadLibrary ("monostub");
	}

	private static final java.util.Map<java.lang.Class<?>, String> types = new java.util.concurrent.ConcurrentHashMap<> ();

	// Each line of methods is "n_name:JNI signature:connector[:invoker, assembly]".
	public static void register (String managedType, java.lang.Class<?> type, String methods)
	{
		types.put (type, managedType);
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":");
			bind (type, parts [0], parts [1]);
		}
	}

	private static native void bind (java.lang.Class<?> type, String name, String signature);

	// The native side calls this for every forwarded call, with the arguments boxed.
	static java.lang.Object dispatch (java.lang.Object peer, String name, java.lang.Object[] args) throws Throwable
	{
		java.lang.Object target = TypeManager.managed.get (peer);
		if (target == null)
			throw new IllegalStateException (types.get (peer.getClass ()) + ": no managed object was activated for " + peer.getClass ().getName ());
		String method = name.substring ("n_".length ());
		for (java.lang.reflect.Method m : target.getClass ().getMethods ()) {
			if (!m.getName ().equals (method) || m.getParameterCount () != args.length)
				continue;
			m.setAccessible (true);
			try {
				return m.invoke (target, args);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw e.getCause ();
			}
		}
		throw new NoSuchMethodException (target.getClass ().getName () + " has no method " + method);
	}
}
