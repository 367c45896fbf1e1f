/*
 * Drives a navigation drawer that lists categories. setUp, which callers must invoke, ties the
 * drawer layout, the action bar toggle and the host's NavigationCallbacks together.
 * onActivityCreated starts a CategoryLoader whose result fills the adapter, updates the shared
 * category cache and selects the saved position. Each selection stores the category in the cache,
 * tells the host and closes the drawer; closing the drawer reports the selected category as
 * changed. A local language-change broadcast clears the list and reloads the default category, and
 * a no-connection dialog is offered when loading starts with an empty list.
 */
package com.elvitec.msdk.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.R;
import com.elvitec.msdk.adapters.BaseCategoryAdapter;
import com.elvitec.msdk.data.CategoryCache;
import com.elvitec.msdk.util.Utils;
import com.elvitec.msdk.loader.CategoryLoader;
import com.elvitec.msdk.loader2.ModelListener;
import com.elvitec.msdk.loader2.ModelLoader;
import com.elvitec.msdk.model.entity.Category;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public abstract class NavigationFragment<C extends Category> extends Fragment implements LoaderManager.LoaderCallbacks<List<C>> {

    protected BaseCategoryAdapter<C> adapter;
    private BroadcastReceiver receiver;
    private AlertDialog dialog;
    /**
     * Guards against stacking a second no-connection dialog; either dialog button clears it, and
     * so does the network coming back.
     */
    private boolean dialogShown = false;

    protected View drawerView;
    protected ListView listView;
    protected ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    protected NavigationCallbacks callbacks;
    /**
     * Index of the selected category, saved and restored across recreation under
     * selected_navigation_drawer_position.
     */
    protected int selectedPosition;

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Must run after the activity's layout exists, since the drawer view is looked up by id in
        // the activity.
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        configureDrawer(this.drawerLayout);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The toggle ties the drawer to the action bar home button; its close hook reports the
        // selected category to the host.
        drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (callbacks != null) {
                    callbacks.onCategoryChanged(getSelectedItem());
                }

                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                if (!isAdded()) {
                    return;
                }
            }
        };

        // syncState is posted so it runs on a later pass of the UI thread, after the drawer
        // layout's state is in place.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        this.drawerLayout.addDrawerListener(drawerToggle);
    }

    protected abstract void configureDrawer(DrawerLayout drawerLayout);

    public boolean isDrawerOpen() {
        // False until setUp has supplied a drawer layout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    private ActionBar getActionBar() {
        return((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    private void showConnectionDialog() {
        // The dialog appears only when offline and none is showing; once back online, an existing
        // dialog is dismissed. It cannot be cancelled, so the user must press one of its buttons.
        boolean isRunning = Utils.isNetworkAvailable();
        if (!isRunning && !dialogShown) {
            final FragmentActivity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.no_connection_message));
            builder.setTitle(activity.getString(R.string.no_connection_title));
            builder.setPositiveButton(activity.getString(R.string.settings_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    dialogShown = false;
                }
            });
            builder.setNegativeButton(activity.getString(R.string.try_again_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogShown = false;
                    // Try again retries with the default category, which checks the connection
                    // again if the list is still empty.
                    loadCategory(getDefaultCategory());
                }
            });
            dialog = builder.show();
            dialogShown = true;
        } else if (isRunning && dialog != null) {
            dialog.dismiss();
            dialogShown = false;
        }
    }

    protected void loadCategory(C category) {
        // The connection check runs only while the list is empty, so an offline reload with
        // categories already shown raises no dialog.
        if (adapter.getCount() == 0) {
            showConnectionDialog();
        }
        ModelLoader<C> loader = createLoader(category);
        loader.setListener(new ModelListener() {
            @Override
            public void onLoaded(List list) {
                super.onLoaded(list);
            }
        });
        loader.execute();
    }

    protected abstract ModelLoader<C> createLoader(C category);

    public void closeDrawer() {
        // Both drawer methods do nothing until setUp has run.
        if (drawerLayout == null) {
            return;
        }

        drawerLayout.closeDrawer(drawerView);
    }

    public void openDrawer() {
        if (drawerLayout == null) {
            return;
        }

        drawerLayout.openDrawer(drawerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the selection so that onLoadFinished reselects the same row after recreation.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }

        adapter = AppContainer.getInstance().getAdapterFactory().createCategoryAdapter(getActivity());
        // Any broadcast with action languageIsChanged empties the list and reloads the default
        // category; the receiver is unregistered in onDetach.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adapter.clear();
                loadCategory(getDefaultCategory());
            }
        };

        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(receiver, new IntentFilter("languageIsChanged"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listView.setAdapter(adapter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default category's id is both the loader id and, through onCreateLoader, the
        // CategoryLoader argument; initLoader reuses an existing loader with that id instead of
        // restarting it.
        getActivity().getSupportLoaderManager().initLoader(getDefaultCategory().getId(), null, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItemAt(position);
            }
        });

        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement NavigationCallbacks; otherwise attaching fails with
            // a ClassCastException.
            callbacks = (NavigationCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the item first, so the home button opens or closes the drawer.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    protected abstract C getDefaultCategory();

    /**
     * The position is set before getSelectedItem reads it, and the cache receives the category
     * before the host is told; with no callbacks, the drawer stays open.
     */
    protected void selectItemAt(int position) {
        selectPosition(position);
        C category = getSelectedItem();
        CategoryCache.getInstance().setCategory(category);
        if (callbacks != null) {
            callbacks.onCategoryRequested(category);
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(drawerView);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<List<C>> loader, List<C> data) {
        // The list is rebuilt, cached and reselected only when the first category's count is zero;
        // otherwise the host is told with add false and the adapter is left unchanged. Empty data
        // skips both.
        if (data.size() > 0) {
            if (data.get(0).getCount() == 0) {
                adapter.clear();
                for (C item : data) {
                    adapter.add(item);
                }
                CategoryCache.getInstance().setCategories(data);
                if (null != callbacks) {
                    callbacks.onItemsLoaded(data, true);
                }
                selectItemAt(selectedPosition);
            } else if(null != callbacks) {
                callbacks.onItemsLoaded(data, false);
            }
        }
        // Every load result, even an empty one, is followed by a load of the default category.
        loadCategory(getDefaultCategory());
    }

    @Override
    public void onLoaderReset(Loader<List<C>> loader) {
        adapter.clear();
    }

    @Override
    public Loader<List<C>> onCreateLoader(int id, Bundle bundle) {
        return new CategoryLoader<>(getActivity(), id);
    }

    public void selectPosition(int position) {
        // Does nothing, not even storing the position, while the list view is not set.
        if (listView != null) {
            listView.setItemChecked(position, true);
            listView.setSelection(position);
            selectedPosition = position;
        }
    }

    private C getSelectedItem() {
        // Returns null when no categories are loaded; the drawer close hook and selectItemAt then
        // pass that null on to the host.
        if (adapter.getCount() > 0) {
            return adapter.getItem(selectedPosition);
        } else {
            AppContainer.getInstance().getLogger().debug("BaseNavigationsFragment", "Categories adapter count is zero");
            return null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the callbacks stops the drawer and load hooks from calling a detached host.
        callbacks = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationCallbacks<C> {

        /**
         * Called when category requested for representation
         *
         * @param category category that should be represented
         */
        void onCategoryRequested(C category);

        /**
         * Called when category changes
         *
         * @param category category that become active
         */
        void onCategoryChanged(C category);

        /**
         * add is true when the list was rebuilt from the data and false when the data was only
         * reported.
         */
        void onItemsLoaded(List<C> categories, boolean add);
    }
}
