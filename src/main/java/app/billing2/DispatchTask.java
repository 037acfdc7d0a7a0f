/*
 * Runs one of many unrelated callbacks as a Runnable, chosen by an integer type code, with two
 * untyped object slots whose meaning depends on that code. The branches cover a billing result
 * callback, finishing a sign-in attempt, a queue and timer step, applying or removing an analytics
 * event, a session value update, service connection and current-screen reporting, and the listener
 * and continuation plumbing of an operation framework. Each branch casts target and payload to the
 * types it expects, so the constructor arguments must match the chosen code or run fails with a
 * ClassCastException.
 */
package app.billing2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import analytics.ConnectionWorker;
import analytics.ConnectionState;
import analytics.ServiceRecord;
import analytics.TaskQueue;
import analytics.RemoteService;
import analytics.SessionData;
import analytics.Timer;
import analytics.ScreenData;
import analytics.Flags;
import analytics.ScreenTracker;
import analytics.Config;
import analytics.DataManager;
import analytics.Updater;
import analytics.Event;

import java.util.Set;
import java.util.concurrent.CancellationException;

import apiclient.SignInCallbacks;
import apiclient.SignInHandler;
import apiclient.SignInListener;

import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.Preconditions;
import common.ResolveAccountResponse;
import connection.ConnectionResult;

import options.SignInOptions;
import signin.SignInResult;

import tasks.ChainedListener;
import tasks.CompletableOperation;
import tasks.CompleteListener;
import tasks.ExecutionWrapperException;
import tasks.ExecutorHolder;
import tasks.FailureListener;
import tasks.InlineExecutor;
import tasks.Operation;
import tasks.SuccessListener;
import tasks.SuccessTransform;
import tasks.TaskCallback;
import tasks.Transform;

/**
 * The branch is fixed at construction, because type and both slots are final, so an instance does
 * the same work every time it runs.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Any code without its own case, such as 1, 14 or a negative value,
     * falls to the default success-continuation branch.
     */
    public final int type;
    /**
     * Object the branch acts on or reads from, for example the finished Operation in the
     * task-framework branches.
     */
    public final Object target;
    /**
     * Companion object for the branch, usually the listener, callback or state that receives the
     * outcome.
     */
    public final Object payload;

    /**
     * Arguments are ordered target, type, payload. The second constructor takes the same values
     * ordered payload, target, type.
     */
    public DispatchTask(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs under the ConnectionState lock so that the connecting flag and the tracker's service
     * change together. The flag is cleared in every case. Target is installed as the service,
     * marked active and pending work flushed only when the tracker is not already connected, so a
     * repeated connect notice only clears the flag.
     */
    private final void onServiceConnected() {
        synchronized (((ConnectionState) this.payload)) {
            ((ConnectionState) this.payload).connecting = false;
            if (!((ConnectionState) this.payload).tracker.isConnected()) {
                ((ConnectionState) this.payload).tracker.logger().verbose.log("Connected to remote service");
                ScreenTracker tracker = ((ConnectionState) this.payload).tracker;
                RemoteService remote = (RemoteService) target;
                // The thread check and the null check both run before the service field is
                // assigned, so if either fails tracker.service is left unchanged.
                tracker.checkThread();
                Preconditions.checkNotNull(remote);
                tracker.service = remote;
                tracker.markActive();
                tracker.flushPending();
            }
        }
    }

    /**
     * Delivers the completion of target to the CompleteListener held in the callback's delegate,
     * under the callback's context lock. Nothing is sent when the delegate is null.
     */
    private final void notifySuccess() {
        synchronized (((TaskCallback) this.payload).context) {
            if (((TaskCallback) this.payload).delegate != null)
                ((CompleteListener) ((TaskCallback) this.payload).delegate).onComplete((Operation) this.target);
        }
    }

    /**
     * Same pattern for failures, except the operation's error must be non-null or checkNotNull
     * fails before the listener is called.
     */
    private final void notifyFailure() {
        synchronized (((TaskCallback) this.payload).context) {
            if (((TaskCallback) this.payload).delegate != null) {
                Exception error = ((Operation) this.target).getError();
                Preconditions.checkNotNull(error);
                ((FailureListener) ((TaskCallback) this.payload).delegate).onFailure(error);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BillingClientImpl impl = (BillingClientImpl) target;
                ResultCallback callback = (ResultCallback) payload;
                com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.k;
                // The log entry is recorded first, with the same result object that is then handed
                // to the callback, which completes its deferred.
                impl.recordLog(LogEntries.create(24, 3, result));
                callback.onResult(result);
                return;
            }
            // Code 2 finishes a sign-in attempt. A failure is reported from the outer connection
            // result first, then from the account response's own result. An account accessor is
            // built only when both error codes are 0.
            case 2: {
                SignInResult response = (SignInResult) target;
                SignInHandler handler = (SignInHandler) payload;
                SignInOptions options = SignInHandler.defaultOptions;
                ConnectionResult result = response.connectionResult;
                if (result.errorCode == 0) {
                    ResolveAccountResponse accountResponse = response.accountResponse;
                    Preconditions.checkNotNull(accountResponse);
                    result = accountResponse.result;
                    if (result.errorCode == 0) {
                        SignInCallbacks callbacks = handler.callbacks;
                        IBinder binder = accountResponse.accessorBinder;
                        AccountAccessor accessor;
                        // A null binder leaves the accessor null, and the check below then treats
                        // the sign-in as failed.
                        if (binder == null) {
                            accessor = null;
                        } else {
                            // reading the field initializes the stub class
                            int descriptor = AccountAccessor.Stub.DESCRIPTOR;
                            // When the binder lives in this process, queryLocalInterface returns
                            // the implementation directly. Otherwise a proxy wraps the binder for
                            // cross-process calls.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        SignInListener listener = (SignInListener) callbacks;
                        Set scopes;
                        // Both the accessor and the scopes must be present. The listener always
                        // stores them but requests the service only if it is already connected;
                        // otherwise they just stay stored on the listener.
                        if (accessor != null && (scopes = handler.scopes) != null) {
                            listener.accessor = accessor;
                            listener.requestedScopes = scopes;
                            if (listener.connected) {
                                listener.serviceClient.requestService(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or missing scopes is reported as a failure with
                            // ConnectionResult code 4.
                            listener.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        // The sign-in itself succeeded but resolving the account did not, so the
                        // account's result is logged and passed on as the failure.
                        String description = String.valueOf(result);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), trace);
                        ((SignInListener) handler.callbacks).onSignInFailed(result);
                    }
                } else {
                    ((SignInListener) handler.callbacks).onSignInFailed(result);
                }

                // Every path through code 2, success or failure, disconnects the sign-in client
                // after the listener has been notified.
                handler.client.disconnect();
                return;
            }
            // Code 3 makes sure the queue is initialized. When the flag is on, it reposts this
            // same task to the queue's scheduler; otherwise it handles the timer inline.
            case 3: {
                ((TaskQueue) target).ensureInitialized();
                if (Flags.isEnabled()) {
                    ((TaskQueue) target).scheduler().post(this);
                } else {
                    // Reads whether the timer was scheduled before clearing scheduledAt, so fire
                    // runs once per scheduling. With scheduledAt 500, the value is reset to 0 and
                    // the timer fires; a second run sees 0 and skips the fire.
                    int changed = ((Timer) payload).scheduledAt != 0L ? 1 : 0;
                    ((Timer) payload).scheduledAt = 0;
                    if (changed != 0) {
                        ((Timer) payload).fire();
                    }
                }
                return;
            }
            // Code 4 applies an analytics event to the record for its app id, and a null property
            // value means the event is removed instead. The app id must be non-null, and nothing
            // happens when no record is found.
            case 4: {
                ConnectionWorker worker = (ConnectionWorker) payload;
                // The manager is readied before either lookup runs.
                worker.manager.ensureReady();
                Event event = (Event) target;
                if (event.property.getValue() == null) {
                    DataManager manager = worker.manager;
                    String appId = event.appId;
                    Preconditions.checkNotNull(appId);
                    ServiceRecord record = manager.findRecord(appId);
                    if (record != null)
                        manager.removeEvent(event, record);
                } else {
                    DataManager manager = worker.manager;
                    String appId = event.appId;
                    Preconditions.checkNotNull(appId);
                    ServiceRecord record = manager.findRecord(appId);
                    if (record != null)
                        manager.applyEvent(event, record);
                }
                return;
            }
            // Code 5 stores a new session value and resets the session only when a previous
            // non-null value differed. For example, current "a" with new "b" resets. Current null
            // with new "b" only stores. Current "b" with new "b" stores the same value without a
            // reset.
            case 5: {
                Updater updater = (Config) target;
                String newValue = ((String) payload);
                SessionData session = updater.host.session();
                int changed = 0;
                String current = session.currentValue;
                if (current != null && !current.equals(newValue)) {
                    changed = 1;
                }
                // The new value is written before any reset, whether or not a reset follows.
                session.currentValue = newValue;
                if (changed != 0) {
                    updater.host.session().reset();
                }
                return;
            }
            // Code 6 passes the Boolean from target to the Config, and the second argument is
            // always true here.
            case 6:
                ((Config) payload).setEnabled((Boolean) target, true);
                return;
            // Code 7 reports the current screen to the remote service, and with no service it only
            // logs an error. A null ScreenData sends id 0 with a null name and class. The package
            // name is sent in both cases.
            case 7: {
                ScreenTracker tracker = (ScreenTracker) payload;
                RemoteService service = tracker.service;
                if (service == null) {
                    tracker.logger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        if ((ScreenData) target == null) {
                            service.setCurrentScreen(0, null, null, ((ScreenTracker) payload).app.context.getPackageName());
                        } else {
                            service.setCurrentScreen(((ScreenData) target).screenId, ((ScreenData) target).screenName, ((ScreenData) target).screenClass, ((ScreenTracker) payload).app.context.getPackageName());
                        }
                        ((ScreenTracker) payload).markActive();
                    } catch (RemoteException e) {
                        // A RemoteException is logged and swallowed. markActive is then skipped
                        // because it follows the call inside the try.
                        tracker.logger().error.logValue("Failed to send current screen to the service", e);
                    }
                }
                return;
            }
            // Code 8: target is the remote service and payload the connection state, both used by
            // onServiceConnected.
            case 8:
                onServiceConnected();
                return;
            // Code 9 is a continuation that maps the finished operation to a value. A cancelled
            // source cancels the result. Otherwise the transform's return value becomes the
            // result, and any exception becomes its error.
            case 9:
                if (((Operation) target).isCancelled()) {
                    ((CompletableOperation) ((TaskCallback) payload).delegate).setCancelled();
                } else {
                    Object value;
                    try {
                        value = ((Transform) ((TaskCallback) payload).context).apply((Operation) target);
                    } catch (ExecutionWrapperException wrapped) {
                        // An ExecutionWrapperException is unwrapped when its cause is an
                        // Exception. A cause that is not an Exception, such as an Error, keeps the
                        // wrapper itself as the error.
                        if (wrapped.getCause() instanceof Exception)
                            ((CompletableOperation) ((TaskCallback) payload).delegate).setError((Exception) wrapped.getCause());
                        else
                            ((CompletableOperation) ((TaskCallback) payload).delegate).setError(wrapped);
                        // Returning here keeps setResult from also running after an error has been
                        // set.
                        return;
                    } catch (Exception e) {
                        ((CompletableOperation) ((TaskCallback) payload).delegate).setError(e);
                        return;
                    }
                    ((CompletableOperation) ((TaskCallback) payload).delegate).setResult(value);
                }
                return;
            // Code 10 is a continuation whose transform returns another operation. The chained
            // listener then follows that operation's success, failure and cancellation to complete
            // its own result.
            case 10: {
                ChainedListener listener = (ChainedListener) payload;
                Operation next;
                try {
                    next = (Operation) ((Transform) ((ChainedListener) payload).step).apply((Operation) target);
                } catch (ExecutionWrapperException wrapped) {
                    if (wrapped.getCause() instanceof Exception)
                        ((ChainedListener) payload).result.setError((Exception) wrapped.getCause());
                    else
                        ((ChainedListener) payload).result.setError(wrapped);
                    return;
                } catch (Exception e) {
                    ((ChainedListener) payload).result.setError(e);
                    return;
                }
                if (next != null) {
                    // All three outcomes of the next operation go to the same listener through the
                    // shared immediate executor.
                    InlineExecutor executor = ExecutorHolder.immediate;
                    next.addSuccessListener(executor, listener);
                    next.addFailureListener(executor, listener);
                    next.addCancelListener(executor, listener);
                } else {
                    // A null continuation result counts as a failure with a NullPointerException,
                    // so the chained result does not stay pending.
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                }
                return;
            }
            // Codes 11 to 13 deliver the completion, failure and success of target to the listener
            // held in the callback's delegate.
            case 11:
                notifySuccess();
                return;
            case 12:
                notifyFailure();
                return;
            case 13:
                // Same locking and null check as notifySuccess, with the result read from target
                // at delivery time.
                synchronized (((TaskCallback) payload).context) {
                    if (((TaskCallback) payload).delegate != null)
                        ((SuccessListener) ((TaskCallback) payload).delegate).onSuccess(((Operation) target).getResult());
                }
                return;
            // The default branch, including code 1, is a success continuation that passes target's
            // result to a SuccessTransform. Unlike code 10, a CancellationException cancels the
            // chain, and errors go through the listener's onFailure rather than straight to its
            // result.
            default: {
                ChainedListener listener = (ChainedListener) payload;
                Operation next;
                try {
                    next = ((SuccessTransform) ((ChainedListener) payload).step).then(((Operation) target).getResult());
                } catch (ExecutionWrapperException wrapped) {
                    if (wrapped.getCause() instanceof Exception)
                        ((ChainedListener) payload).onFailure((Exception) wrapped.getCause());
                    else
                        ((ChainedListener) payload).onFailure(wrapped);
                    return;
                } catch (CancellationException cancelled) {
                    ((ChainedListener) payload).onCanceled();
                    return;
                } catch (Exception e) {
                    ((ChainedListener) payload).onFailure(e);
                    return;
                }
                if (next != null) {
                    InlineExecutor executor = ExecutorHolder.immediate;
                    next.addSuccessListener(executor, listener);
                    next.addFailureListener(executor, listener);
                    next.addCancelListener(executor, listener);
                } else {
                    ((ChainedListener) payload).onFailure(new NullPointerException("Continuation returned null"));
                }
                return;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor but with arguments ordered payload, target,
     * type. A swapped call still compiles because both slots are Object.
     */
    public DispatchTask(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }
}
