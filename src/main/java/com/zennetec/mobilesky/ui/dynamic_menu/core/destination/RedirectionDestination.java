/*
 * Describes a navigation target built from a redirection, passing its destination id and the
 * REDIRECTION type to the base class. It can also carry parameter values, the tab it came from and
 * the id of the previous document. Every constructor chains down to the three-argument one, and
 * any field a shorter constructor leaves out stays null.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

public class RedirectionDestination extends DestinationScreen {
	private Redirection redirection;
	private List<ParamValue<?>> params;
	private ScreenTabModel screenTab;
	private String previousDocumentId;

	public RedirectionDestination(Redirection redirection) {
		this(redirection, (String) null);
	}

	public List<ParamValue<?>> getParamValues() {
		return params;
	}

	public Redirection getRedirection() {
		return redirection;
	}

	public ScreenTabModel getScreenTab() {
		return screenTab;
	}

	public String getPreviousDocumentId() {
		return previousDocumentId;
	}

	RedirectionDestination(Redirection redirection, String previousDocumentId) {
		this(redirection, null, previousDocumentId);
	}

	RedirectionDestination(Redirection redirection, List<ParamValue<?>> params, String previousDocumentId) {
		super(redirection.getDestinationId(), DestinationScreenType.REDIRECTION);
		this.redirection = redirection;
		this.params = params;
		this.previousDocumentId = previousDocumentId;
	}

	/**
	 * The chained constructor reads the tab's redirection destination id, so that redirection must
	 * be non-null; screenTab is recorded only after delegation returns.
	 */
	RedirectionDestination(ScreenTabModel screenTab, String previousDocumentId) {
		this(screenTab.getRedirection(), previousDocumentId);
		this.screenTab = screenTab;
	}
}
