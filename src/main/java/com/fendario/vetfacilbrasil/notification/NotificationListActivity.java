/*
 * Screen that lists the user's notifications held by the NotificationList singleton. Each resume
 * asks the singleton to load, and the result arrives as a sticky MessageEvent on the main thread.
 * When the event's message matches the load-complete name, populate rebuilds the rows. EventBus
 * registration is held between onStart and onStop. Tapping a notification row marks it read,
 * tracks the access and opens its URL; swipe-to-refresh forces a reload, and the settings item
 * opens notification preferences on the profile screen.
 */
package com.fendario.vetfacilbrasil.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.DividerItemDecoratorAll;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationEmptyRow;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationHighlightRow;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationRow;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.events.MessageEvent;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.notification.model.NotificationList;
import com.fendario.vetfacilbrasil.notification.model.NotificationUser;
import com.fendario.vetfacilbrasil.profiles.ProfileActivity;
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType;
import com.fendario.vetfacilbrasil.profiles.ProfileViewType;
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationListActivity extends DefaultActivity {

    /**
     * The same list instance is handed to the adapter, so populate mutates it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private final List<Object> listAdapter  = new ArrayList<>();
    private AllRecyclerViewAdapter adapter;

    SwipeRefreshLayout swipeContainer;
    ProgressBar progressBar;


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        logPageView();
        // Reloads on every resume, so returning to the screen picks up new notifications; the rows
        // only change once the completion event arrives.
        NotificationList.Instance.INSTANCE.loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped no events are delivered, but because the subscription is sticky, the
        // latest load-complete event is redelivered on the next registration, and the list is
        // rebuilt then.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VETAppControl.didNotifyUserAboutNotificationsFeature();

        setContentView(R.layout.activity_toolbar_recyclerview_refresh);

        swipeContainer = findViewById(R.id.swipe_refresh);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        Toolbar toolbar = findViewById(R.id.main_toolbar);

        readArgsTrackerParameters();

        // When no tracking content came with the launch arguments, the screen reports itself as
        // the notification list with no detail.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.NotificationList;
            contentDetailForTracker = VETLogContentDetail.Empty;
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Notificações");
        }

        // use this setting to improve performance if content changes do not change the layout size
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // add a divider between rows
        recyclerView.addItemDecoration(new DividerItemDecoratorAll(ContextCompat.getDrawable(this, R.drawable.divider)));

        // Only notification rows and highlight rows react to taps; the empty placeholder row
        // leaves clickedNotification null, so nothing happens. The type string distinguishes the
        // two row kinds in tracking.
        adapter = new AllRecyclerViewAdapter(this, listAdapter, row -> {
            String notificationType = null;
            NotificationUser clickedNotification = null;
            if (row instanceof NotificationRow) {
                NotificationRow clickedRow = (NotificationRow) row;
                clickedNotification = clickedRow.getNotification();
                notificationType = "Notificação";
            } else if (row instanceof NotificationHighlightRow) {
                NotificationHighlightRow clickedRow = (NotificationHighlightRow) row;
                clickedNotification = clickedRow.getNotification();
                notificationType = "Notificação Destaque";
            }

            if (clickedNotification != null) {
                // Marcar a notificação como lida
                clickedNotification.markAsRead();
                adapter.notifyDataSetChanged();

                // Realizar tracking
                VETTracker.Companion.trackNotificationAction(VETLogAction.Accessed,
                        clickedNotification,
                        contentForTracker.getRawValue(),
                        null, null,
                        notificationType,
                        null
                );

                // Opens the notification's link, passing the screen's tracking content and the
                // notification id as the source.
                VETUrlManager.openUrlData(
                        clickedNotification.getVetUrlData(),
                        this,
                        contentForTracker.getRawValue(),
                        clickedNotification.getNotificationId(),
                        "Notificação"
                );

            }
        });
        recyclerView.setAdapter(adapter);

        // The spinner started by the swipe is stopped in populate once the reload's completion
        // event is received.
        swipeContainer.setOnRefreshListener(NotificationList.Instance.INSTANCE::forceLoadData);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorPrimaryLight,
                R.color.colorPrimaryDark);
    }



    /**
     * Rebuilds all rows from scratch on every load event and marks each available notification as
     * viewed while doing so. A type that reports as highlight gets a highlight row even if it is
     * also basic, and a type that is neither produces no row.
     */
    private void populate() {

        listAdapter.clear();

        List<NotificationUser> notifications = NotificationList.Instance.INSTANCE.getAvailableNotifications();
        for (NotificationUser notification : notifications) {

            // Marcar notificação como visualizada
            notification.markAsViewed();

            if (notification.getType().isHighlight()) {
                listAdapter.add(new NotificationHighlightRow(
                        notification,
                        notification.getTitle(),
                        notification.getMainText(),
                        notification.getImageURL(),
                        notification.getImageSize()
                        )
                );
            } else if (notification.getType().isBasic()) {
                listAdapter.add(new NotificationRow(
                    notification,
                    notification.getTitle(),
                    notification.getMainText(),
                    notification.getImageURL(),
                    notification.isRead()
                    )
                );
            }
        }

        // Adds a placeholder row so an empty result still shows something; the tap handler ignores
        // it.
        if (listAdapter.isEmpty()) {
            listAdapter.add(new NotificationEmptyRow());
        }

        // Tell the Adapter to update
        adapter.notifyDataSetChanged();

        // Clears both loading indicators, whether the load came from onResume or from a swipe.
        swipeContainer.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_settings) {
            // Opens the profile screen directly on the communication-preferences edit tab.
            Intent intent = ProfileActivity.createIntent(
                    this, "Preferências de notificações", ProfileViewType.Edit, ProfileTabViewType.EditCommunication);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_list, menu);
        return true;
    }


    // MARK: - Events

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){

        // Other MessageEvents reach this subscriber too; only the list's load-complete message
        // triggers a rebuild.
        if (event.getMessage().equals(NotificationList.Instance.INSTANCE.getDidLoadDataNotificationName())) {
            this.populate();
        }
    }

}
