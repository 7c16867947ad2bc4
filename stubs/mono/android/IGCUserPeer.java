// Stand-in for the runtime's Java side: the interface by which its collector asks a peer to hold,
// and later drop, references to objects that must stay reachable from Java.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
