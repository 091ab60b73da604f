package app.flow;

import app.core.CustomMapView;

import app.listener2.RefreshEvent;

import app.result.ResultModel;

import navigation2.Screen;

import rg.b_2;
import rg.i_2;

/**
 * Contract between a flow and its host; every behaviour is left to the implementing class.
 */
public interface IntentProvider
{
	b_2 loadResource( String path );

	i_2<RefreshEvent> getItems();

	void handleEvent( Screen.AlpScreen screen );

	void showResult( ResultModel e );

	void clear();

	void setCallback( CustomMapView mapView );
}
