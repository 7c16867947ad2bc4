package belrobex.example;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import belrobex.DialoguesPagerAdapter;
import belrobex.MyPointsListAdapter;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

// The README's example: it plays the managed app, registering managed types for two peers, shows
// them in Android views and prints what those views display.
@RunWith (RobolectricTestRunner.class)
public class ManagedAppExample
{
	// A managed list adapter: one text row per entry.
	public static class Rows
	{
		final String[] rows;

		public Rows (String... rows)
		{
			// The array is kept as given, not copied.
			this.rows = rows;
		}

		public int getCount () { return rows.length; }
		/**
		 * A position outside 0 to count - 1 throws ArrayIndexOutOfBoundsException.
		 */
		public java.lang.Object getItem (int position) { return rows [position]; }
		/**
		 * Widened from int; two rows with equal text share an id.
		 */
		public long getItemId (int position) { return rows [position].hashCode (); }

		public View getView (int position, View view, ViewGroup group)
		{
			// Reuses a recycled TextView; otherwise the parent must be non-null.
			TextView row = view instanceof TextView ? (TextView) view : new TextView (group.getContext ());
			row.setText (rows [position]);
			return row;
		}
	}

	// A page that shows its text.
	public static class Page extends Fragment
	{
		@Override
		public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle state)
		{
			TextView text = new TextView (inflater.getContext ());
			// requireArguments throws on a page made without arguments; Pages.getItem always sets
			// them.
			text.setText (requireArguments ().getString ("text"));
			return text;
		}
	}

	// A managed pager adapter: one page per title.
	public static class Pages
	{
		final String[] titles;

		public Pages (String... titles)
		{
			this.titles = titles;
		}

		public int getCount () { return titles.length; }

		public Fragment getItem (int position)
		{
			// A new fragment on every call; the pager adapter decides when to ask.
			Page page = new Page ();
			Bundle arguments = new Bundle ();
			arguments.putString ("text", titles [position]);
			page.setArguments (arguments);
			return page;
		}
	}

	// Lays the view out as the activity's content.
	public static void show (FragmentActivity activity, View view)
	{
		activity.setContentView (view);
		// Runs the layout and fragment work queued on the main looper, so callers see the views
		// filled.
		Shadows.shadowOf (Looper.getMainLooper ()).idle ();
	}

	// The text of the page that the pager shows: its adapter makes only that one's menu visible.
	public static CharSequence currentPage (FragmentActivity activity)
	{
		for (Fragment fragment : activity.getSupportFragmentManager ().getFragments ())
			if (fragment.isMenuVisible ())
				return ((TextView) fragment.requireView ()).getText ();
		// No page is shown yet.
		return null;
	}

	@Test
	public void run ()
	{
		// Registered before the adapters are constructed, since their constructors activate the
		// managed objects.
		TypeManager.registerType ("EventApp.Adapter.MyPointsListAdapter, EventApp", (signature, peer, args) -> new Rows ("Check-in: 10 points", "Quiz: 25 points"));
		TypeManager.registerType ("EventApp.Adapter.DialoguesPagerAdapter, EventApp", (signature, peer, args) -> new Pages ("Welcome", "Agenda", "Speakers"));
		FragmentActivity activity = Robolectric.buildActivity (FragmentActivity.class).setup ().get ();

		ListView list = new ListView (activity);
		list.setAdapter (new MyPointsListAdapter (activity));
		show (activity, list);
		// Prints only the rows the list laid out.
		for (int i = 0; i < list.getChildCount (); i++)
			System.out.println ("row: " + ((TextView) list.getChildAt (i)).getText ());

		ViewPager pager = new ViewPager (activity);
		pager.setId (View.generateViewId ());
		pager.setAdapter (new DialoguesPagerAdapter (activity.getSupportFragmentManager ()));
		show (activity, pager);
		// The count comes from the managed Pages: three here.
		for (int i = 0; i < pager.getAdapter ().getCount (); i++) {
			pager.setCurrentItem (i, false);
			// setCurrentItem queues the fragment change; idling applies it before currentPage
			// looks.
			Shadows.shadowOf (Looper.getMainLooper ()).idle ();
			System.out.println ("page: " + currentPage (activity));
		}
	}
}
