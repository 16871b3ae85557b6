package pairing;

import android.content.Context;
import android.os.AsyncTask;

import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import app.connection.DisconnectionEvent;
import app.devicesetup.pairing.BlePairingEventHandler;
import pairing2.PairingErrorType;
import app.coroutines3.OperationCallback;
import app.coroutines3.SourceFlagLambda;
import app.onboarding3.Utils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the pairing steps. A result reaches completionCallback at most once.
 */
public abstract class PairingOperation {

  public static void disconnectAndNotify(PairingState pairingState, PairingMilestoneListener pairingMilestoneListener) {
    pairingState.setSendPairingStart(true);
    // The disconnect runs on the AsyncTask pool. Milestone 17 is sent without waiting for it.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new DispatchingRunnable(pairingState, 0));
    if (pairingMilestoneListener != null) {
      ((BlePairingEventHandler) pairingMilestoneListener).onPairingEvent(17);
    }

  }

  /** Coroutine helper created for this operation */
  public final kotlinx.coroutines.CompletableDeferred coroutineContext = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
  
  /** Tag for logging */
  public final String tag;
  
  /** Notified when the operation succeeds or fails */
  public final AtomicReference<OperationCallback> completionCallback = new AtomicReference<OperationCallback>();
  
  /** Context of the application */
  public final Context context;
  
  /** Current state of pairing with a single device */
  public final PairingState pairingState;
  
  /** Single thread executor for instances of this class */
  public final ExecutorService executor = Executors.newFixedThreadPool(1);
  
  /** Callback to pairing delegate phase transitions */
  
  public PairingMilestoneListener milestoneListener = null;
  
  /** Logger instance */
  public final org.slf4j.Logger logger;

  
  public PairingOperation(final Context context, final PairingState state, final PairingMilestoneListener listener, final String tag) {
    // Example: "HandshakeOperation" gives the tag and logger name "PAIR#HandshakeOperation".
    this.tag = "PAIR#".concat(tag);
    this.context = context;
    pairingState = state;
    milestoneListener = listener;
    logger = org.slf4j.LoggerFactory.getLogger(this.tag);
  }

  public abstract void execute() throws PairingException;

  /** Cancels pending asynchronous work; does nothing by default.
   *  Subclasses with pending work override this.
   */
  public void cancelPending() {
  }
  
  /** Fail the operation
   * 
   * @param ex The exception */
  public final void fail(final Exception ex) {
    // getAndSet(null) lets only the first fail() or succeed() reach the callback. Later calls, or
    // calls with no callback set, do nothing.
    final OperationCallback callback = completionCallback.getAndSet(null);
    if (callback != null) {
      callback.onFailure(ex);
    }
  }
  
  
  public final void failWithGattStatus(final int gattStatus) {
    // Flags pairing start to be sent again before failing. The message prefix ends up as "Gatt
    // status: ".
    pairingState.setSendPairingStart(true);
    fail(new PairingException(this, PairingErrorType.DISCONNECTION, Utils2.concatIntString(gattStatus, "Gat status: ".replace("Gat ", "Gatt "))));
  }
  
  /** Runs the operation through the coroutine helper.
   * 
   * @return The operation's result, or false if running it threw (the operation is then failed)
   */
  public final boolean runSuspending() {
    try {
      kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      return kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getDefault(), new SourceFlagLambda(this, null));
    } catch (Exception e) {
      // Any exception becomes a failure of this operation instead of propagating.
      fail(e);
      return false;
    }
  }
  
  /** Fails the operation when the pairing state asks to fail on disconnect.
   * 
   * @param disconnectionRecord The state of the disconnect */
  public void onDeviceDisconnected(final DisconnectionEvent disconnectionRecord) {
    // Disconnects are ignored unless the pairing state asks to fail on them.
    if (pairingState.shouldFailOnDisconnect()) {
      failWithGattStatus(disconnectionRecord.getGattStatus());
    }
  }
  
  
  /** Called when execute() is completed successfully
   */
  public final void succeed() {
    final OperationCallback callback = completionCallback.getAndSet(null);
    if (callback != null) {
      callback.onSuccess();
    }
  }

}
