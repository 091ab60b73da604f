/*
 * Process-wide settings held as static MutableObservable fields, each backed by a ValueObservable,
 * so any code in the process reads and replaces the same shared instances. Every Boolean setting
 * starts false, defaultLevel starts at SendPolicy.DEFAULT and maxEvents starts at 200.
 */
package com.zennetec.analytics.internal.configs;

import com.zennetec.analytics.internal.utils.observables.MutableObservable;
import com.zennetec.analytics.internal.utils.observables.ValueObservable;

public final class ConfigFlags {

	/**
	 * The single-letter flags get no meaning in this class. It only creates them, each starting
	 * false.
	 */
	public static final MutableObservable<Boolean> flagH = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagW = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagA = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagT = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagD = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagU = new ValueObservable<>(false);
	/**
	 * The only enum-valued setting; its starting value is SendPolicy.DEFAULT rather than a
	 * Boolean.
	 */
	public static final MutableObservable<SendPolicy> defaultLevel = new ValueObservable<>(SendPolicy.DEFAULT);
	public static final MutableObservable<Boolean> flagL = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagM = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> flagS = new ValueObservable<>(false);
	/**
	 * The only numeric setting. Nothing here bounds it, so zero or a negative value can be stored.
	 */
	public static final MutableObservable<Integer> maxEvents = new ValueObservable<>(200);
	public static final MutableObservable<Boolean> flagX = new ValueObservable<>(false);
	/**
	 * The menu, screen, crash and action switches are separate fields. Setting
	 * menuDetectionEnabled leaves menuDetection and menuScreensEnabled unchanged, and the same
	 * holds for the screen pairs.
	 */
	public static final MutableObservable<Boolean> menuDetectionEnabled = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> menuTitleEnabled = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> crashDetectionEnabled = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> screenDetectionEnabled = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> menuScreensEnabled = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> menuDetection = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> screenDetection = new ValueObservable<>(false);
	public static final MutableObservable<Boolean> actionDetection = new ValueObservable<>(false);

}
