/*
 * Drives the peers through real Android widgets under Robolectric, with the test playing the
 * managed app. Each test registers a managed object, from ManagedAppExample or a nested class
 * here, under a peer's type name, hands the peer to a ListView, ViewPager, RecyclerView, listener
 * call or SeekBar, and checks what the widget shows or the managed object received. Calls run from
 * the widget into the peer and on to the registered managed object. start supplies a new activity
 * per test, which gives context, a content area for show and a fragment manager.
 */
package belrobex;

import static belrobex.example.ManagedAppExample.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ms.square.android.expandabletextview.ExpandableTextView.OnExpandStateChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import mono.android.TypeManager;
import mono.com.ms.square.android.expandabletextview.ExpandableTextView_OnExpandStateChangeListenerImplementor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Android's views call the peers, which reach the managed side that the test registers.
@RunWith (RobolectricTestRunner.class)
public class ViewsTest
{
	FragmentActivity activity;

	@Before
	public void start ()
	{
		activity = Robolectric.buildActivity (FragmentActivity.class).setup ().get ();
	}

	// Shows the adapter in a ListView, then checks that the drawn rows and the item and id lookups
	// all come from the same Rows.
	void assertShowsRows (String managedType, Supplier<BaseAdapter> adapter)
	{
		// The first row's text is the type name, which tells each adapter's rows apart and names
		// the type in the count check's failure message.
		TypeManager.registerType (managedType, (signature, peer, args) -> new Rows (managedType, "second"));
		ListView list = new ListView (activity);
		list.setAdapter (adapter.get ());
		show (activity, list);
		// Both rows fit on screen, so the ListView lays out one child per managed row.
		assertEquals (managedType, 2, list.getChildCount ());
		assertEquals (managedType, ((TextView) list.getChildAt (0)).getText ());
		assertEquals ("second", ((TextView) list.getChildAt (1)).getText ().toString ());
		assertEquals ("second", list.getItemAtPosition (1));
		// Rows returns the string's hashCode as the id, widened to long for the comparison.
		assertEquals ("second".hashCode (), list.getItemIdAtPosition (1));
	}

	@Test
	public void listAdaptersShowTheManagedRows ()
	{
		assertShowsRows ("EventApp.Adapter.GamificationParticipantListAdapter, EventApp", GamificationParticipantListAdapter::new);
		assertShowsRows ("EventApp.Adapter.MyPointsListAdapter, EventApp", MyPointsListAdapter::new);
		assertShowsRows ("EventApp.Adapter.PopUpOptionListAdapter, EventApp", PopUpOptionListAdapter::new);
	}

	@Test
	public void pagerShowsTheManagedPages ()
	{
		TypeManager.registerType ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", (signature, peer, args) -> new Pages ("one", "two", "three"));
		FragmentManager manager = activity.getSupportFragmentManager ();
		// Both constructor forms are checked against the same three managed pages.
		for (DialoguesPagerAdapter adapter : List.of (new DialoguesPagerAdapter (manager), new DialoguesPagerAdapter (manager, DialoguesPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT))) {
			ViewPager pager = new ViewPager (activity);
			// A fragment pager adapter places its pages in the container with the pager's id, so
			// the pager must have one.
			pager.setId (View.generateViewId ());
			pager.setAdapter (adapter);
			show (activity, pager);
			assertEquals ("one", currentPage (activity).toString ());
			// The pager clamps to the managed count: past the end it shows the last page.
			pager.setCurrentItem (5, false);
			show (activity, pager);
			assertEquals ("three", currentPage (activity).toString ());
			// Detaching the adapter lets the pager release its pages before the next pass builds a
			// new pager on the same fragment manager.
			pager.setAdapter (null);
		}
	}

	// The managed side's ranking adapter: a header holder, then a row holder per rank.
	static class Ranking extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		/**
		 * Position 0 gets type 0, the header, and every later position type 1, so three items show
		 * as header, row, row.
		 */
		@Override
		public int getItemViewType (int position) { return position == 0 ? 0 : 1; }

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int type)
		{
			TextView view = new TextView (parent.getContext ());
			// Both holders are peers whose constructors activate with the TextView, so both
			// managed types must be registered before layout.
			return type == 0 ? new DialogRankingListAdapter_HeaderViewHolder (view) : new DialogRankingListAdapter_MyViewHolder (view);
		}

		@Override
		public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) { ((TextView) holder.itemView).setText ("rank " + position); }

		/**
		 * Three items are few enough for the LinearLayoutManager to lay them all out, which the
		 * child count check relies on.
		 */
		@Override
		public int getItemCount () { return 3; }
	}

	@Test
	public void rankingHoldersAreTheRowsOfARecyclerView ()
	{
		// Registration gives each holder something to activate; TypeManager.Activate throws for a
		// name with no activator.
		PeerTest.record ("EventApp.Adapter.DialogRankingListAdapter+HeaderViewHolder, EventApp", "EventApp.Adapter.DialogRankingListAdapter+MyViewHolder, EventApp");
		RecyclerView recycler = new RecyclerView (activity);
		recycler.setLayoutManager (new LinearLayoutManager (activity));
		recycler.setAdapter (new Ranking ());
		show (activity, recycler);
		assertEquals (3, recycler.getChildCount ());
		for (int i = 0; i < 3; i++) {
			RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition (i);
			// The holder at position i must own child i, so the peer holders serve as ordinary
			// RecyclerView view holders.
			assertSame (recycler.getChildAt (i), holder.itemView);
			// Exact class comparison: position 0 must be the header holder and the others the row
			// holder.
			assertSame (i == 0 ? DialogRankingListAdapter_HeaderViewHolder.class : DialogRankingListAdapter_MyViewHolder.class, holder.getClass ());
		}
	}

	// A managed expand-state listener: keeps each view and flag it was told.
	public static class Expansions
	{
		/**
		 * Views and flags are interleaved in call order, so two calls yield view, flag, view,
		 * flag.
		 */
		final List<java.lang.Object> calls = new ArrayList<> ();

		public void onExpandStateChanged (TextView view, boolean expanded)
		{
			calls.add (view);
			calls.add (expanded);
		}
	}

	@Test
	public void expandStateChangesReachTheManagedListener ()
	{
		Expansions header = new Expansions (), implementor = new Expansions ();
		// Each peer type gets its own managed listener, so each list shows only what its own peer
		// forwarded.
		TypeManager.registerType ("EventApp.Adapter.DialogRankingListAdapter+HeaderViewHolder, EventApp", (signature, peer, args) -> header);
		TypeManager.registerType ("Com.MS.Square.Android.Expandabletextview.ExpandableTextView+IOnExpandStateChangeListenerImplementor, XamarinExpandableTextView", (signature, peer, args) -> implementor);
		TextView text = new TextView (activity);
		// As the library's ExpandableTextView calls its listener: its text view and the new state.
		for (OnExpandStateChangeListener listener : List.of (new DialogRankingListAdapter_HeaderViewHolder (text), new ExpandableTextView_OnExpandStateChangeListenerImplementor ())) {
			// The flag reaches the managed method as a Boolean, which is what the expected lists
			// hold.
			listener.onExpandStateChanged (text, true);
			listener.onExpandStateChanged (text, false);
		}
		assertEquals (List.of (text, true, text, false), header.calls);
		assertEquals (List.of (text, true, text, false), implementor.calls);
	}

	// A managed accessibility delegate that describes the bar's level.
	public static class Describer
	{
		public void onInitializeAccessibilityEvent (View host, AccessibilityEvent event)
		{
			// The host is the SeekBar the delegate was set on, so the cast depends on this test's
			// wiring.
			event.setContentDescription ("level " + ((SeekBar) host).getProgress ());
		}
	}

	@Test
	public void seekBarAccessibilityEventsReachTheManagedDelegate ()
	{
		TypeManager.registerType ("EventApp.Adapter.CustomSeekbarDelegate, EventApp", (signature, peer, args) -> new Describer ());
		SeekBar bar = new SeekBar (activity);
		// 30 lies within the default range of 0 to 100, so it is kept and read back as level 30.
		bar.setProgress (30);
		bar.setAccessibilityDelegate (new CustomSeekbarDelegate ());
		AccessibilityEvent event = new AccessibilityEvent ();
		// View.onInitializeAccessibilityEvent hands the event to the view's accessibility delegate
		// when one is set, here the peer, so the description comes from Describer.
		bar.onInitializeAccessibilityEvent (event);
		assertEquals ("level 30", event.getContentDescription ());
	}
}
