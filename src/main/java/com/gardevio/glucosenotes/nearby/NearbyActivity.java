/*
 * Lets two devices connect over Nearby Connections and send the app's database, as a zip file,
 * from one to the other. One side advertises and the other discovers, both using the package name
 * as service id and a point-to-point strategy. A discovered endpoint is asked to connect, both
 * sides confirm in a dialog showing the authentication token, and accepted connections route
 * payloads to ReceiveFilePayloadCallback. A successful connection stores the endpoint id and
 * enables the transfer button, which starts a backup through the zip helper; onBackupDone then
 * sends the zip at the configured path to that endpoint. Disconnects clear the id, and
 * disconnects, rejections and errors disable the button.
 */
package com.gardevio.glucosenotes.nearby;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AdvertisingOptions;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive;
import com.gardevio.glucosenotes.backups.SyncCheck;
import com.gardevio.glucosenotes.backupszip.NearbyBackupRestoreHelperZipwithPassword;
import com.gardevio.glucosenotes.databinding.ActivityNearbyBinding;
import com.gardevio.glucosenotes.progressbar.Progressbar;
import com.gardevio.glucosenotes.utilskotlin.Permissions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Acts as its own SyncCheck, so the backup helper reports back into onBackupDone of this activity.
 */
public class NearbyActivity extends AppCompatActivity implements SyncCheck {

    // Permissions
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Set to the package name in onCreate; advertiser and discoverer must use the same string for
     * an endpoint to be found.
     */
    String serviceid;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult tests for the literal 1, so the two
     * must stay equal.
     */
    private static final int REQUEST_CODE_REQUIRED_PERMISSIONS = 1;
    /**
     * The activity itself, used for dialogs, toasts, notification builders and every
     * getConnectionsClient call.
     */
    private Context mContext;
    EditText mgEdit, mmolEdit;
    TextView mgText, mmolText;
    private ActivityNearbyBinding binding;
    private SyncCheck syncCheck;
    /**
     * One progress dialog shared with the receive callback, so both the sending wait and the
     * receiving wait appear in this activity.
     */
    private Progressbar progressbar;
    /**
     * Builds the zip backup when the transfer button is pressed; its result comes back through
     * onBackupDone.
     */
    private NearbyBackupRestoreHelperZipwithPassword nearbyBackupRestoreHelperZipwithPassword;
    private AdmobAdsAdaptive admobAdsAdaptive;

    // Connection Client
    private ConnectionsClient connectionsClient;

    // String for Endpoint Id
    private String endpointidforsendingdata="";

    // Receive callback
    private ReceiveFilePayloadCallback receiveFilePayloadCallback;

    /**
     * Runs on every start, including after recreate, so missing permissions are asked for again;
     * the answer arrives in onRequestPermissionsResult.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!Permissions.INSTANCE.hasPermissions(this, getRequiredPermissions())) {
            if (!Permissions.INSTANCE.hasPermissions(this, getRequiredPermissions())) {
                requestPermissions(getRequiredPermissions(), REQUEST_CODE_REQUIRED_PERMISSIONS);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNearbyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;
        // Both the backup helper and the receive callback get this activity as their SyncCheck.
        syncCheck = this;

        progressbar = new Progressbar(this);
        nearbyBackupRestoreHelperZipwithPassword = new NearbyBackupRestoreHelperZipwithPassword(this, syncCheck);
        // Prepare the receiving file callback
        receiveFilePayloadCallback = new ReceiveFilePayloadCallback(mContext, syncCheck,progressbar);
        // Prepare notification manager
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Must come after notificationManager is assigned above, because createChannel registers
        // the channel through it.
        createChannel();


        // Delete the existing zipfile
        File zippedfile = new File(getExternalFilesDir(null), getResources().getString(R.string.databasezipfile));
        // Both onBackupDone, which sends it, and the receive callback, which overwrites it, use
        // this path, so it starts absent each time the activity is created.
        if (zippedfile.exists()) {
            zippedfile.delete();
        }


        // Connection Client
        connectionsClient = Nearby.getConnectionsClient(this);

        // Admob Adaptive banner
        admobAdsAdaptive = new AdmobAdsAdaptive(this, binding.adViewContainer);
        // The banner is then paused in onPause and resumed in onPostResume.
        admobAdsAdaptive.prepareAdmobBanner();


                        // Must be set before either button can be pressed, since startAdvertising
                        // and startDiscovery both read it.
                        serviceid = getPackageName();

                        // One device must advertise and the other discover; the discovering side
                        // starts the connection in onEndpointFound.
                        binding.contentnearbylayout.buttonadvertise.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAdvertising();
                            }
                        });

                        binding.contentnearbylayout.buttondiscovery.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDiscovery();
                            }
                        });

                        binding.contentnearbylayout.buttontransfer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Only starts the backup; the zip is sent once the helper calls
                                // onBackupDone(true), which also hides the dialog shown next.
                                nearbyBackupRestoreHelperZipwithPassword.DoBackupWork(false, "password");
                                progressbar.showOnlyProgressDialog(getResources().getString(R.string.gdrive_please_wait), "alert_icon");
                            }
                        });

        // Stays off until onConnectionResult reports STATUS_OK, so a backup cannot be started
        // before there is a target endpoint.
        binding.contentnearbylayout.buttontransfer.setEnabled(false);
    }

                    /** Callbacks for receiving payloads */
                    private final PayloadCallback payloadCallback =
                            new PayloadCallback() {
                                // Posts a progress notification for each non-BYTES incoming
                                // payload. The notification id is the payload id cast to int,
                                // which keeps only its low 32 bits.
                                @Override
                                public void onPayloadReceived(String endpointId, Payload payload) {
                                    payload.asBytes();

                                    // A BYTES payload arrives whole, so it gets no progress
                                    // notification.
                                    if (payload.getType() == Payload.Type.BYTES) {
                                        return;
                                    }

                                    NotificationCompat.Builder notification = buildNotification(payload, true);
                                    notificationManager.notify((int) payload.getId(), notification.build());
                                    // Kept under the payload id so onPayloadTransferUpdate can
                                    // change the same builder later.
                                    incomingPayloads.put(payload.getId(), notification);

                                }

                                // Looks the id up among incoming, then outgoing, payloads. It
                                // drops the entry once the status is no longer IN_PROGRESS, so the
                                // final status is the last notification posted for that payload.
                                @Override
                                public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
                                    long payloadId = update.getPayloadId();
                                    NotificationCompat.Builder notification = null;

                                    if (incomingPayloads.containsKey(payloadId)) {
                                        notification = incomingPayloads.get(payloadId);

                                        if (update.getStatus() != PayloadTransferUpdate.Status.IN_PROGRESS) {
                                            incomingPayloads.remove(payloadId);

                                        }
                                    } else if (outgoingPayloads.containsKey(payloadId)) {
                                        notification = outgoingPayloads.get(payloadId);

                                        if (update.getStatus() != PayloadTransferUpdate.Status.IN_PROGRESS) {
                                            outgoingPayloads.remove(payloadId);

                                        }
                                    }

                                    // Updates for ids in neither map, such as BYTES payloads, are
                                    // ignored.
                                    if (notification == null) {
                                        return;
                                    }

                                    switch (update.getStatus()) {
                                        case PayloadTransferUpdate.Status.IN_PROGRESS:
                                            // Unknown total size: leave the notification as it is
                                            if (update.getTotalBytes() == -1) {
                                                return;
                                            }
                                            // Percentage done, computed as a double and then
                                            // truncated; for example, 512 of 2048 bytes gives 25,
                                            // and 1 of 3 gives 33.
                                            notification.setProgress(
                                                    100, (int) (100.0 * update.getBytesTransferred() / update.getTotalBytes()), false);
                                            break;
                                        // Fills the bar and replaces the text with the completion
                                        // message.
                                        case PayloadTransferUpdate.Status.SUCCESS:
                                            notification.setProgress(100, 100, false).setContentText(getResources().getString(R.string.nearby_transfer_complete));
                                            break;
                                        // Failure and cancellation show the same text;
                                        // setProgress(0, 0, false) removes the bar.
                                        case PayloadTransferUpdate.Status.FAILURE:
                                            notification
                                                    .setProgress(0, 0, false)
                                                    .setContentText(getResources().getString(R.string.nearby_transfer_failed));
                                            break;

                                        case PayloadTransferUpdate.Status.CANCELED:
                                            notification
                                                    .setProgress(0, 0, false)
                                                    .setContentText(getResources().getString(R.string.nearby_transfer_failed));
                                            break;
                                    }
                                    // Reposting under the same id replaces the earlier
                                    // notification instead of adding a new one.
                                    notificationManager.notify((int) payloadId, notification.build());
                                }
                            };


    /**
     * The app name serves as this device's endpoint name, and the peer shows it in its accept
     * dialog title.
     */
    private String getUserNickname() {
        return getResources().getString(R.string.app_name);
    }

    private void startAdvertising() {

        // A point-to-point strategy allows one connection at a time, matching the single stored
        // endpoint id.
        AdvertisingOptions advertisingOptions =
                new AdvertisingOptions.Builder().setStrategy(Strategy.P2P_POINT_TO_POINT).build();

            // The success toast only means advertising has started, not that a peer has connected.
            Nearby.getConnectionsClient(mContext)
                    .startAdvertising(
                            getUserNickname(), serviceid, connectionLifecycleCallback, advertisingOptions)
                    .addOnSuccessListener(
                            (Void unused) -> {
                                Toasty.info(mContext,getResources().getString(R.string.nearby_ready_for_connection),  Toast.LENGTH_LONG).show();

                            })
                    .addOnFailureListener(
                            (Exception e) -> {
                                Toasty.error(mContext, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            });
    }

    private void startDiscovery() {
        // Must use the same strategy as the advertiser, as well as the same service id, for
        // endpoints to be found.
        DiscoveryOptions discoveryOptions =
                new DiscoveryOptions.Builder().setStrategy(Strategy.P2P_POINT_TO_POINT).build();

            Nearby.getConnectionsClient(mContext)
                    .startDiscovery(serviceid, endpointDiscoveryCallback, discoveryOptions)
                    .addOnSuccessListener(
                            (Void unused) -> {
                                Toasty.info(mContext,getResources().getString(R.string.nearby_ready_search_device), Toast.LENGTH_LONG).show();
                            })

                    .addOnFailureListener(
                            (Exception e) -> {
                                Toasty.error(mContext, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            });
    }

    private void stopAdvertising() {

        Nearby.getConnectionsClient(mContext).stopAdvertising();
    }

    private void stopDiscovery() {

        Nearby.getConnectionsClient(mContext).stopDiscovery();
    }

    private final EndpointDiscoveryCallback endpointDiscoveryCallback =
            new EndpointDiscoveryCallback() {
                // Requests a connection to each endpoint found, without filtering by name. Success
                // is left silent because the outcome arrives through connectionLifecycleCallback.
                @Override
                public void onEndpointFound(String endpointId, DiscoveredEndpointInfo info) {

                        Nearby.getConnectionsClient(mContext)
                                .requestConnection(getUserNickname(), endpointId, connectionLifecycleCallback)
                                .addOnSuccessListener(
                                        (Void unused) -> {

                                        })
                                .addOnFailureListener(
                                        (Exception e) -> {
                                            Toasty.error(mContext, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                        });
                    Log.e("Nearby", "onEndpointFound: endpoint found, connecting");
                }

                @Override
                public void onEndpointLost(String endpointId) {
                }
            };


    /**
     * Shared by advertising and by connection requests, so both devices go through the same accept
     * dialog and result handling.
     */
    private final ConnectionLifecycleCallback connectionLifecycleCallback =
            new ConnectionLifecycleCallback() {
                @Override
                public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {

                    // Shown on both devices, so the users can check that they see the same
                    // authentication token. The connection is established only after both sides
                    // accept, and accepting routes its payloads to receiveFilePayloadCallback.
                    new AlertDialog.Builder(mContext)
                            .setIcon(R.drawable.alert_icon)
                            .setTitle(getResources().getString(R.string.nearby_accept_connection) +" "+connectionInfo.getEndpointName())
                            .setMessage(getString(R.string.nearby_confirm)+" "+connectionInfo.getAuthenticationToken())
                            .setPositiveButton(
                                    R.string.nearby_accept,
                                    (DialogInterface dialog, int which) ->
                                            Nearby.getConnectionsClient(mContext).acceptConnection(endpointId, receiveFilePayloadCallback))
                            .setNegativeButton(
                                    getResources().getString(R.string.action_cancel), (DialogInterface dialog, int which) -> Nearby.getConnectionsClient(mContext).rejectConnection(endpointId))
                            .show();



                }

                @Override
                public void onConnectionResult(String endpointid, ConnectionResolution result) {
                    switch (result.getStatus().getStatusCode()) {
                        case ConnectionsStatusCodes.STATUS_OK:

                            // Toast notification and initate endpointid
                            Toasty.success(mContext,getResources().getString(R.string.nearby_connection_established),  Toast.LENGTH_LONG).show();
                            // Each successful connection overwrites this id; with a point-to-point
                            // strategy there is only one connection at a time.
                            endpointidforsendingdata=endpointid;
                            binding.contentnearbylayout.buttontransfer.setEnabled(true);
                            break;
                        // With no usable endpoint, the transfer button is turned off.
                        case ConnectionsStatusCodes.STATUS_CONNECTION_REJECTED:
                            binding.contentnearbylayout.buttontransfer.setEnabled(false);
                            break;

                        case ConnectionsStatusCodes.STATUS_ERROR:
                            binding.contentnearbylayout.buttontransfer.setEnabled(false);
                            break;
                        // Any other status code leaves the button as it was.
                        default:
                    }
                }

                @Override
                public void onDisconnected(String endpointId) {
                    // Cleared so a later send has no stale target, and the button goes off until
                    // the next successful connection.
                    endpointidforsendingdata="";
                    binding.contentnearbylayout.buttontransfer.setEnabled(false);
                }
            };

                /**
                 * Releases every endpoint the client holds when the activity is destroyed.
                 */
                @Override
                protected void onDestroy() {
                    super.onDestroy();
                    if (connectionsClient != null) {
                        connectionsClient.stopAllEndpoints();
                    }
                }
            @Override
            protected void onPause() {
                super.onPause();
                admobAdsAdaptive.pause();
            }
            /**
             * Resumes the banner only after the activity's own resume has completed.
             */
            @Override
            protected void onPostResume() {
                super.onPostResume();
                admobAdsAdaptive.resume();
            }
    /**
     * Posts an outgoing progress notification and registers it in outgoingPayloads, so that
     * transfer updates can find it. BYTES payloads are skipped, as on the receiving side.
     */
    private void sendPayload(String endpointId, Payload payload) {
        if (payload.getType() == Payload.Type.BYTES) {
            return;
        }

        NotificationCompat.Builder notification = buildNotification(payload, false);
        notificationManager.notify((int) payload.getId(), notification.build());
        outgoingPayloads.put(payload.getId(), notification);

    }


    // Headsup Notification


    NotificationManager notificationManager;
    /**
     * Maps payload id to notification builder; entries are removed when their transfer leaves
     * IN_PROGRESS.
     */
    private final SimpleArrayMap<Long, NotificationCompat.Builder> incomingPayloads = new SimpleArrayMap<>();
    private final SimpleArrayMap<Long, NotificationCompat.Builder> outgoingPayloads = new SimpleArrayMap<>();

     /**
      * Used both to create the channel and to build notifications; on API 26 and later the two
      * must match for notifications to show.
      */
     public static final String CHANNEL_NEARBY_ONE_ID = "com.gardevio.glucosenotes.nearby";
     public static final String CHANNEL_ONE_NOTIFICATION_NAME = "Channel Nearby";

    /**
     * Returns the builder rather than a built notification, so progress and text can change later.
     * The title says receiving or sending, and STREAM payloads get an indeterminate bar because
     * their size is not known.
     */
    private NotificationCompat.Builder buildNotification(Payload payload, boolean isIncoming) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext, CHANNEL_NEARBY_ONE_ID)
                .setSmallIcon(R.drawable.alert_icon)
                .setContentTitle(isIncoming?getResources().getString(R.string.nearby_receiving):getResources().getString(R.string.nearby_sending))

                .setProgress(100, 0, payload.getType() == Payload.Type.STREAM);


        return notification;
    }

    /**
     * Channels exist only from API 26; on older versions nothing is created and NotificationCompat
     * ignores the channel id.
     */
    public void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();


            // High importance lets these notifications appear as heads-up alerts.
            NotificationChannel  notificationChannel = new NotificationChannel(CHANNEL_NEARBY_ONE_ID, CHANNEL_ONE_NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            // The setting applied last wins, so the channel's lock screen visibility ends up
            // public.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    // Database Restore Helper
    @Override
    public void onBackupDone(Boolean BDone) {
        // Called by the backup helper; the dialog shown by the transfer button is hidden on both
        // outcomes.
        if (BDone) {
            progressbar.hideProgressdialog();

            // Send data to connecting device
            File sourceFile = new File(getExternalFilesDir(null), getResources().getString(R.string.databasezipfile));
            Log.e("Nearby"," the file name is "+sourceFile.getName());
            Payload filePayload;


            try {
                // Throws FileNotFoundException if the zip is missing at that path, which the catch
                // below reports with a toast.
                filePayload = Payload.fromFile(sourceFile);
                // Sends to the id stored by onConnectionResult. Only a failure to start the send
                // is reported here; transfer updates go to the payload callback registered when
                // the connection was accepted.
                Nearby.getConnectionsClient(mContext).sendPayload(endpointidforsendingdata, filePayload)
                        .addOnFailureListener(
                                (Exception e) -> Toasty.error(mContext, getResources().getString(R.string.nearby_transfer_failed), Toast.LENGTH_LONG).show());

            } catch (FileNotFoundException e) {
                Log.e("Nearby", "File not found", e);
                Toasty.error(mContext, getResources().getString(R.string.nearby_transfer_failed), Toast.LENGTH_LONG).show();
            }

        } else {
            progressbar.hideProgressdialog();
        }
    }
    /**
     * The activity takes no action on sync results.
     */
    @Override
    public void onSynckDone(Boolean SDone) {

    }

    @Override
    public void onSynckBackupRestoreDone(Boolean BRSDone) {

    }

    private void SendData(){
    }

    // Permissions OnRequest Result
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // The literal 1 is REQUEST_CODE_REQUIRED_PERMISSIONS.
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                // A single denied permission closes the activity.
                if (grantResult == PackageManager.PERMISSION_DENIED) {

                    Toast.makeText(this, R.string.error_missing_permissions, Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }
            // Reached when every permission was granted, or when the grant array is empty after an
            // interrupted request. Recreating runs onCreate and onStart again, and onStart asks
            // again for anything still missing.
            recreate();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

        /**
         * onStart reads the permissions through this method, so a subclass can override it to
         * return a different set.
         */
        protected String[] getRequiredPermissions() {
        return REQUIRED_PERMISSIONS;
    }


    }
