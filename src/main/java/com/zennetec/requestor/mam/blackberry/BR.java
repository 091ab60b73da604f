/*
 * Assigns each bindable property name a fixed int id, from 0 for _all up to 135, one id per name
 * in alphabetical order with no gaps. Binding code refers to a property by these ids, for example
 * in notifyPropertyChanged or setVariable, so two names never share an id even when they sound
 * alike. The fields are static final int, so the Java compiler copies their values into every
 * class that uses them. A class compiled against different numbers keeps its old ones until it is
 * rebuilt.
 */
package com.zennetec.requestor.mam.blackberry;

/**
 * Holds only constants and is never instantiated by the shown code. Each id is unique within this
 * class, so a switch or a SparseArray keyed by these ids has no collisions.
 */
public class BR {
  /**
   * Zero is the data binding library's id for every property at once: notifyChange and
   * notifyPropertyChanged with _all make observers refresh all bound values rather than one.
   */
  public static final int _all = 0;

  /**
   * actionHandler, choiceActionHandler, rankingActionHandler and referenceListActionHandler are
   * four separate ids. A value set under one of them is not seen by a layout variable bound under
   * another.
   */
  public static final int actionHandler = 1;

  public static final int activityModel = 2;

  public static final int activityType = 3;

  public static final int alertModel = 4;

  public static final int apiCount = 5;

  public static final int attachedFile = 6;

  public static final int attachmentCellModel = 7;

  public static final int attachmentModel = 8;

  public static final int backButtonIsVisible = 9;

  public static final int backgroundColor = 10;

  /**
   * bgColor and backgroundColor are distinct ids, as are primaryColor, themeColor and textColor.
   * Each one binds only the variable of exactly that name.
   */
  public static final int bgColor = 11;

  public static final int borderColor = 12;

  public static final int boxFilter = 13;

  public static final int buttonModel = 14;

  public static final int cellFilter = 15;

  public static final int checked = 16;

  public static final int choiceActionHandler = 17;

  public static final int count = 18;

  public static final int currentUser = 19;

  public static final int customMapTemplateItem = 20;

  public static final int date = 21;

  public static final int dateFilter = 22;

  public static final int defaultValue = 23;

  public static final int disabled = 24;

  public static final int doesSearchBarHaveFocus = 25;

  public static final int durationFilter = 26;

  public static final int enableOkButton = 27;

  public static final int environmentModel = 28;

  public static final int fileVault = 29;

  public static final int filtersModel = 30;

  public static final int floorSwitcherItem = 31;

  public static final int footerText = 32;

  public static final int fv = 33;

  public static final int hasError = 34;

  public static final int initialRequestsLoaded = 35;

  public static final int input = 36;

  /**
   * Names that begin with "is" keep that prefix in the id name. So isEnabled (45), enableOkButton
   * (27) and disabled (24) are unrelated ids.
   */
  public static final int isAccessibilityEnabled = 37;

  public static final int isAllSegmentSelected = 38;

  public static final int isApplyEnabled = 39;

  public static final int isAscending = 40;

  public static final int isClearEnabled = 41;

  public static final int isDocumentModifiedOffline = 42;

  public static final int isDynamicForm = 43;

  public static final int isEditTextFocusable = 44;

  public static final int isEnabled = 45;

  public static final int isFailed = 46;

  public static final int isFinished = 47;

  public static final int isFirstSegmentSticky = 48;

  public static final int isHorizontal = 49;

  public static final int isLoading = 50;

  public static final int isMultiselect = 51;

  public static final int isNonPDF = 52;

  public static final int isNotInline = 53;

  /**
   * isOffline (54), offlineDisabled (82) and offlineModeTracker (83) are separate ids. They lie
   * far apart because the order goes by the full name.
   */
  public static final int isOffline = 54;

  public static final int isRange = 55;

  public static final int isSaveVisible = 56;

  public static final int isSearchEnabled = 57;

  public static final int isSectionBig = 58;

  public static final int isSelected = 59;

  public static final int isSingleCell = 60;

  public static final int isSortingFragment = 61;

  public static final int isTimeEnabled = 62;

  public static final int item = 63;

  public static final int itemSectionModel = 64;

  public static final int itemSorting = 65;

  public static final int label = 66;

  public static final int legendColor = 67;

  public static final int legendTitle = 68;

  public static final int listFilter = 69;

  public static final int maxLength = 70;

  public static final int mediaSectionModel = 71;

  public static final int mediaType = 72;

  public static final int model = 73;

  public static final int name = 74;

  public static final int navigationModel = 75;

  public static final int networkColor = 76;

  public static final int newUpdateMessage = 77;

  public static final int noneValueText = 78;

  public static final int notification = 79;

  public static final int numberOfSelectedMultiChoiceItems = 80;

  public static final int numberOfSelectedReferenceListItems = 81;

  public static final int offlineDisabled = 82;

  public static final int offlineModeTracker = 83;

  public static final int outboxItem = 84;

  public static final int paScoreModel = 85;

  public static final int page = 86;

  public static final int pagesCount = 87;

  public static final int param = 88;

  public static final int parameterCustomMapFloorSwitcherItem = 89;

  public static final int parameterTemplateModel = 90;

  public static final int parameterViewModel = 91;

  public static final int parentViewModel = 92;

  public static final int participant = 93;

  public static final int path = 94;

  public static final int position = 95;

  public static final int primaryColor = 96;

  public static final int rankingActionHandler = 97;

  public static final int redirection = 98;

  public static final int referenceListActionHandler = 99;

  public static final int report = 100;

  public static final int reportModel = 101;

  public static final int responseTime = 102;

  public static final int resultCountMessage = 103;

  public static final int resultCountMessageVisible = 104;

  public static final int scanType = 105;

  public static final int section = 106;

  public static final int sectionModel = 107;

  public static final int sectionTitle = 108;

  public static final int selectedChoiceSize = 109;

  public static final int serverColor = 110;

  public static final int shouldShowEmptyState = 111;

  public static final int shouldShowMultiSelectSegmentButtons = 112;

  public static final int showToolbar = 113;

  public static final int singleScoreReportModel = 114;

  public static final int sliderFilter = 115;

  public static final int sqlCount = 116;

  public static final int startDragListener = 117;

  public static final int submitButtonEnabled = 118;

  public static final int tabsNeeded = 119;

  public static final int textColor = 120;

  public static final int textFilter = 121;

  public static final int theme = 122;

  public static final int themeColor = 123;

  public static final int themeColors = 124;

  /**
   * title (125) and titleText (126) sit next to each other only because of alphabetical order.
   * Being adjacent says nothing about how the two properties relate.
   */
  public static final int title = 125;

  public static final int titleText = 126;

  public static final int traceDuration = 127;

  public static final int traceName = 128;

  public static final int transactionDetailWrapper = 129;

  public static final int url = 130;

  public static final int user = 131;

  public static final int value = 132;

  /**
   * viewModel (133) and vm (134) are separate ids. A layout that declares one does not receive a
   * value set with the other.
   */
  public static final int viewModel = 133;

  public static final int vm = 134;

  /**
   * webColor has the highest id, 135, so an array indexed by these ids needs 136 slots.
   */
  public static final int webColor = 135;
}
