/*
 * Declares an RxJava Completable operation keyed by a screen id, a Flowable of refresh events,
 * callbacks taking a screen, a screen change event or a refresh signal, and a stop method.
 */
package app.flow;

import app.refresh.RefreshSignal;

import app.listener2.RefreshEvent;

import app.core.ScreenChangeEvent;

import navigation2.Screen;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public interface IntentProvider
{
	Completable findChannel( String screenId );

	Flowable<RefreshEvent> getRefreshEvents();

	void handleError( Screen.AlpScreen screen );

	void handleRefreshResponse( ScreenChangeEvent e );

	void stop();

	void handleRefreshEvent( RefreshSignal signal );
}
