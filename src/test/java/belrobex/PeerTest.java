package belrobex;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import belrobex.example.ManagedAppExample.Rows;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import mono.com.ms.square.android.expandabletextview.ExpandableTextView_OnExpandStateChangeListenerImplementor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Registration, activation and references, with the test as the managed app.
@RunWith (RobolectricTestRunner.class)
public class PeerTest
{
	// What an activation handed to the managed side.
	record Activation (String signature, java.lang.Object peer, java.lang.Object[] args) {}

	// Registers the managed types with an activator that records each activation.
	static List<Activation> record (String... managedTypes)
	{
		// One list is shared by every activator this call registers, so activations of several
		// types land in it in construction order.
		List<Activation> activations = new ArrayList<> ();
		for (String managedType : managedTypes)
			TypeManager.registerType (managedType, (signature, peer, args) -> {
				activations.add (new Activation (signature, peer, args));
				// The returned object becomes the peer's managed target; these tests read only the
				// recorded signature, peer and arguments, not the target.
				return new java.lang.Object ();
			});
		return activations;
	}

	Context context;
	View view;
	TextView text;
	FragmentManager manager;
	// Every peer, by its managed type, made as the runtime would make it.
	Map<String, Supplier<IGCUserPeer>> peers = new LinkedHashMap<> ();

	@Before
	public void start ()
	{
		// setup drives the activity through its lifecycle up to resumed, so its fragment manager
		// is ready for the pager adapter peers.
		FragmentActivity activity = Robolectric.buildActivity (FragmentActivity.class).setup ().get ();
		context = activity;
		view = new View (context);
		text = new TextView (context);
		manager = activity.getSupportFragmentManager ();
		// Keys are the managed type names the peers activate under; the LinkedHashMap keeps
		// insertion order, which referencesStayReachableUntilCleared matches against activation
		// order.
		peers.put ("Com.MS.Square.Android.Expandabletextview.ExpandableTextView+IOnExpandStateChangeListenerImplementor, XamarinExpandableTextView", ExpandableTextView_OnExpandStateChangeListenerImplementor::new);
		peers.put ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", PopUpOptionListAdapter::new);
		// Suppliers that pass constructor arguments read fields assigned just above, so these
		// entries must come after them.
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
	}

	@Test
	public void loadingEachPeerRegistersItAndBindsItsNatives ()
	{
		// Loading runs each peer's registration; a table entry that binds no native fails it.
		for (Map.Entry<String, Supplier<IGCUserPeer>> peer : peers.entrySet ()) {
			// A fresh registration per entry gives a new empty list, so index 0 is this peer's
			// activation, and get throws if constructing activated nothing.
			List<Activation> activations = record (peer.getKey ());
			assertSame (peer.getKey (), peer.getValue ().get (), activations.get (0).peer ());
		}
		// This table lists the four natives in its own order; each reaches its managed method.
		TypeManager.registerType ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", (signature, peer, args) -> new Rows ("first", "second"));
		PopUpOptionListAdapter adapter = new PopUpOptionListAdapter ();
		assertEquals (2, adapter.getCount ());
		assertEquals ("second", adapter.getItem (1));
		// Rows makes each item id from the string's hashCode, so the id read through the peer must
		// equal that int widened to long.
		assertEquals ("second".hashCode (), adapter.getItemId (1));
		// A null convert view makes Rows build a new TextView from the parent's context, here the
		// FrameLayout's.
		assertEquals ("first", ((TextView) adapter.getView (0, null, new FrameLayout (context))).getText ());
	}

	// Asserts that constructing one peer causes exactly one activation, carrying the given
	// signature, the new object itself as peer, and the constructor arguments in order.
	static void assertActivates (String managedType, String signature, Supplier<java.lang.Object> construct, java.lang.Object... args)
	{
		List<Activation> activations = record (managedType);
		java.lang.Object peer = construct.get ();
		// The signature doubles as the failure message, naming which constructor form failed.
		assertEquals (signature, 1, activations.size ());
		assertEquals (signature, activations.get (0).signature ());
		assertSame (peer, activations.get (0).peer ());
		assertArrayEquals (signature, args, activations.get (0).args ());
	}

	@Test
	public void eachConstructorFormActivatesWithItsSignatureAndArguments ()
	{
		int behavior = DialoguesPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
		// The no-argument constructor is expected to pass an empty signature and an empty argument
		// array.
		assertActivates ("EventApp.Adapter.MyPointsListAdapter, EventApp", "", MyPointsListAdapter::new);
		assertActivates ("EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp", "Android.Views.View, Mono.Android", () -> new DialogRankingListAdapter_MyViewHolder (view), view);
		assertActivates ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", "Android.Widget.TextView, Mono.Android", () -> new CustomSeekbarDelegate (text), text);
		assertActivates ("EventApp.Adapter.MyPointsListAdapter, EventApp", "Android.Content.Context, Mono.Android", () -> new MyPointsListAdapter (context), context);
		assertActivates ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment", () -> new DialoguesPagerAdapter (manager), manager);
		// With two parameters the expected signature joins each parameter's managed type with a
		// colon; the int arrives boxed, and assertArrayEquals compares it by value.
		assertActivates ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:System.Int32, mscorlib",
			() -> new DialoguesPagerAdapter (manager, behavior), manager, behavior);
	}

	@Test
	public void aSubclassSkipsTheBaseActivationAndThePeerItselfDoesNot ()
	{
		// Every type is registered first, so any activation would be recorded, and an empty list
		// afterwards shows that no subclass activated.
		List<Activation> activations = record (peers.keySet ().toArray (new String [0]));
		// Each anonymous subclass has a runtime class other than the peer's own, the case the test
		// expects to skip activation.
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
		// A direct instance under the same registrations activates once, so the zero above is not
		// because nothing was registered.
		new PopUpOptionListAdapter ();
		assertEquals (1, activations.size ());
	}

	// Only the peer keeps the new object strongly; the weak reference lets the test see whether
	// the peer still holds it.
	static WeakReference<java.lang.Object> holdNew (IGCUserPeer peer)
	{
		java.lang.Object held = new java.lang.Object ();
		peer.monodroidAddReference (held);
		return new WeakReference<> (held);
	}

	static void collect (List<WeakReference<java.lang.Object>> references)
	{
		// System.gc is only a request, so it is retried up to five times, stopping early once
		// every referent is gone.
		for (int i = 0; i < 5 && references.stream ().anyMatch (reference -> reference.get () != null); i++)
			System.gc ();
	}

	@Test
	public void referencesStayReachableUntilCleared ()
	{
		// Each peer is built once, in map order, so activation i belongs to the peer that owns
		// held reference i.
		List<Activation> activations = record (peers.keySet ().toArray (new String [0]));
		List<WeakReference<java.lang.Object>> held = new ArrayList<> ();
		for (Supplier<IGCUserPeer> made : peers.values ()) {
			IGCUserPeer peer = made.get ();
			// A peer that never added a reference clears without harm.
			peer.monodroidClearReferences ();
			// The reference is added after the clear, so it must survive until the second clear
			// below.
			held.add (holdNew (peer));
		}
		collect (held);
		// Each object must still be reachable through its peer after collection; the peer's class
		// name marks which one failed.
		for (int i = 0; i < held.size (); i++)
			assertNotNull (activations.get (i).peer ().getClass ().getName (), held.get (i).get ());
		// Activation recorded the constructed peer itself, so clearing through it reaches the same
		// peers that hold the references.
		for (Activation activation : activations)
			((IGCUserPeer) activation.peer ()).monodroidClearReferences ();
		collect (held);
		// Once cleared, no peer holds the objects strongly, so collection should have emptied
		// every weak reference.
		for (int i = 0; i < held.size (); i++)
			assertNull (activations.get (i).peer ().getClass ().getName (), held.get (i).get ());
	}
}
