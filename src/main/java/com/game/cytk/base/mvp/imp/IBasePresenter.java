package com.game.cytk.base.mvp.imp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The presenter side of MVP: bound to a view, and observing the view's lifecycle once
 * setLifecycleOwner registers it.
 */
public interface IBasePresenter extends LifecycleEventObserver {
    IBaseView getView();

    void onViewAttached(IBaseView view);

    void setLifecycleOwner(LifecycleOwner owner);

    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);

    /** Hands each lifecycle event to its own hook, then to onLifecycleChanged. */
    @Override
    default void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: onCreate(owner); break;
            case ON_START: onStart(owner); break;
            case ON_RESUME: onResume(owner); break;
            case ON_PAUSE: onPause(owner); break;
            case ON_STOP: onStop(owner); break;
            case ON_DESTROY: onDestroy(owner); break;
            default: break;
        }
        onLifecycleChanged(owner, event);
    }
}
