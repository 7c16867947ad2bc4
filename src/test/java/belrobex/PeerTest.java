package belrobex;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import mono.com.ms.square.android.expandabletextview.ExpandableTextView_OnExpandStateChangeListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Jobs 1 to 3: registration, activation and references, with the test as the managed app.
@RunWith (RobolectricTestRunner.class)
public class PeerTest
{
	// What an activation handed to the managed side.
	static class Activation
	{
		final String signature;
		final java.lang.Object peer;
		final java.lang.Object[] args;

		Activation (String signature, java.lang.Object peer, java.lang.Object[] args)
		{
			this.signature = signature;
			this.peer = peer;
			this.args = args;
		}
	}

	// Registers the managed types with an activator that records each activation.
	static List<Activation> record (String... managedTypes)
	{
		List<Activation> activations = new ArrayList<> ();
		for (String managedType : managedTypes)
			TypeManager.registerType (managedType, (signature, peer, args) -> {
				activations.add (new Activation (signature, peer, args));
				return new java.lang.Object ();
			});
		return activations;
	}

	static FragmentManager fragmentManager ()
	{
		return Robolectric.buildActivity (FragmentActivity.class).setup ().get ().getSupportFragmentManager ();
	}

	// Every peer, by its managed type, made as the runtime would make it.
	static Map<String, Supplier<IGCUserPeer>> allPeers ()
	{
		View view = new View (RuntimeEnvironment.getApplication ());
		FragmentManager manager = fragmentManager ();
		Map<String, Supplier<IGCUserPeer>> peers = new LinkedHashMap<> ();
		peers.put ("Com.MS.Square.Android.Expandabletextview.ExpandableTextView+IOnExpandStateChangeListenerImplementor, XamarinExpandableTextView", ExpandableTextView_OnExpandStateChangeListenerImplementor::new);
		peers.put ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", PopUpOptionListAdapter::new);
		peers.put ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", () -> new DialoguesPagerAdapter (manager));
		peers.put ("EventApp.Adapter.programTabAllItemHolder, EventApp", programTabAllItemHolder::new);
		peers.put ("EventApp.Adapter.GamificationParticipantListAdapter, EventApp", GamificationParticipantListAdapter::new);
		peers.put ("EventApp.Adapter.GamificationViewHolder, EventApp", GamificationViewHolder::new);
		peers.put ("EventApp.Adapter.WelcomeListAdapter+MyViewHolder, EventApp", WelcomeListAdapter_MyViewHolder::new);
		peers.put ("EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp", () -> new DialogRankingListAdapter_MyViewHolder (view));
		peers.put ("EventApp.Adapter.MyPointsListAdapter, EventApp", MyPointsListAdapter::new);
		peers.put ("EventApp.Adapter.DialogRankingListAdapter+HeaderViewHolder, EventApp", () -> new DialogRankingListAdapter_HeaderViewHolder (view));
		peers.put ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", CustomSeekbarDelegate::new);
		peers.put ("EventApp.Adapter.GamificationMyPointsViewHolder, EventApp", GamificationMyPointsViewHolder::new);
		return peers;
	}

	public static class Options
	{
		public int getCount () { return 2; }
		public java.lang.Object getItem (int position) { return "option " + position; }
		public long getItemId (int position) { return 40L + position; }
		public View getView (int position, View view, android.view.ViewGroup group) { return new TextView (group.getContext ()); }
	}

	@Test
	public void loadingEachPeerRegistersItAndBindsItsNatives ()
	{
		// Loading runs each peer's registration; a table entry that binds no native fails it.
		for (Map.Entry<String, Supplier<IGCUserPeer>> peer : allPeers ().entrySet ()) {
			List<Activation> activations = record (peer.getKey ());
			assertSame (peer.getKey (), peer.getValue ().get (), activations.get (0).peer);
		}
		// The table lists the four natives in its own order; each reaches its managed method.
		TypeManager.registerType ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", (signature, peer, args) -> new Options ());
		PopUpOptionListAdapter adapter = new PopUpOptionListAdapter ();
		android.widget.FrameLayout parent = new android.widget.FrameLayout (RuntimeEnvironment.getApplication ());
		assertEquals (2, adapter.getCount ());
		assertEquals ("option 1", adapter.getItem (1));
		assertEquals (41L, adapter.getItemId (1));
		assertTrue (adapter.getView (0, null, parent) instanceof TextView);
	}

	static void assertActivates (String managedType, String signature, Supplier<java.lang.Object> construct, java.lang.Object... args)
	{
		List<Activation> activations = record (managedType);
		java.lang.Object peer = construct.get ();
		assertEquals (signature, 1, activations.size ());
		assertEquals (signature, activations.get (0).signature);
		assertSame (peer, activations.get (0).peer);
		assertArrayEquals (signature, args, activations.get (0).args);
	}

	@Test
	public void eachConstructorFormActivatesWithItsSignatureAndArguments ()
	{
		android.content.Context context = RuntimeEnvironment.getApplication ();
		View view = new View (context);
		TextView text = new TextView (context);
		FragmentManager manager = fragmentManager ();
		assertActivates ("EventApp.Adapter.MyPointsListAdapter, EventApp", "", MyPointsListAdapter::new);
		assertActivates ("EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp", "Android.Views.View, Mono.Android", () -> new DialogRankingListAdapter_MyViewHolder (view), view);
		assertActivates ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", "Android.Widget.TextView, Mono.Android", () -> new CustomSeekbarDelegate (text), text);
		assertActivates ("EventApp.Adapter.MyPointsListAdapter, EventApp", "Android.Content.Context, Mono.Android", () -> new MyPointsListAdapter (context), context);
		assertActivates ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment", () -> new DialoguesPagerAdapter (manager), manager);
		assertActivates ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:System.Int32, mscorlib",
			() -> new DialoguesPagerAdapter (manager, DialoguesPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), manager, DialoguesPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	static WeakReference<java.lang.Object> holdNew (IGCUserPeer peer)
	{
		java.lang.Object held = new java.lang.Object ();
		peer.monodroidAddReference (held);
		return new WeakReference<> (held);
	}

	static void collect (List<WeakReference<java.lang.Object>> references)
	{
		for (int i = 0; i < 5 && references.stream ().anyMatch (reference -> reference.get () != null); i++)
			System.gc ();
	}

	@Test
	public void referencesStayReachableUntilCleared ()
	{
		List<IGCUserPeer> peers = new ArrayList<> ();
		List<WeakReference<java.lang.Object>> held = new ArrayList<> ();
		for (Map.Entry<String, Supplier<IGCUserPeer>> entry : allPeers ().entrySet ()) {
			record (entry.getKey ());
			IGCUserPeer peer = entry.getValue ().get ();
			// A peer that never added a reference clears without harm.
			peer.monodroidClearReferences ();
			held.add (holdNew (peer));
			peers.add (peer);
		}
		collect (held);
		for (int i = 0; i < peers.size (); i++)
			assertNotNull (peers.get (i).getClass ().getName (), held.get (i).get ());
		for (IGCUserPeer peer : peers)
			peer.monodroidClearReferences ();
		collect (held);
		for (int i = 0; i < peers.size (); i++)
			assertNull (peers.get (i).getClass ().getName (), held.get (i).get ());
	}

	@Test
	public void aSubclassSkipsTheBaseActivationAndThePeerItselfDoesNot ()
	{
		android.content.Context context = RuntimeEnvironment.getApplication ();
		View view = new View (context);
		TextView text = new TextView (context);
		FragmentManager manager = fragmentManager ();
		List<Activation> activations = record (allPeers ().keySet ().toArray (new String [0]));
		new ExpandableTextView_OnExpandStateChangeListenerImplementor () {};
		new PopUpOptionListAdapter () {};
		new DialoguesPagerAdapter (manager) {};
		new DialoguesPagerAdapter (manager, 0) {};
		new programTabAllItemHolder () {};
		new GamificationParticipantListAdapter () {};
		new GamificationViewHolder () {};
		new WelcomeListAdapter_MyViewHolder () {};
		new DialogRankingListAdapter_MyViewHolder (view) {};
		new MyPointsListAdapter () {};
		new MyPointsListAdapter (context) {};
		new DialogRankingListAdapter_HeaderViewHolder (view) {};
		new CustomSeekbarDelegate () {};
		new CustomSeekbarDelegate (text) {};
		new GamificationMyPointsViewHolder () {};
		assertEquals (0, activations.size ());
		new PopUpOptionListAdapter ();
		assertEquals (1, activations.size ());
	}
}
