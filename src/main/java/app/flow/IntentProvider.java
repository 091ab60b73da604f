package app.flow;

import app.core.CustomMapView;

import app.listener2.RefreshEvent;

import app.result.ResultModel;

import navigation2.Screen;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

/**
 * Contract between a flow and its host; every behaviour is left to the implementing class.
 */
public interface IntentProvider
{
	Completable loadResource( String path );

	Flowable<RefreshEvent> getItems();

	void handleEvent( Screen.AlpScreen screen );

	void showResult( ResultModel e );

	void clear();

	void setCallback( CustomMapView mapView );
}
