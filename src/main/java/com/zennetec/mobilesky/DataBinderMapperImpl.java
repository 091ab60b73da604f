/*
 * Resolves data-binding requests for this module's layouts. A static SparseIntArray turns each
 * R.layout id into a dense local number from 1 to 320. The single-view getDataBinder splits that
 * number into bands of 50 and passes it to one of seven private switch methods, and each case
 * checks the root view's tag string before building the matching binding class. getLayoutId
 * answers the reverse question, from tag string to resource id, through the LayoutTagMap holder,
 * and convertBrIdToString names binding variable ids through BindingIdNames. All tables are filled
 * once in static initialisers and are only read afterwards.
 */
package com.zennetec.mobilesky;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.ActionButtonWithBadgeLayoutBinding;
import app.databinding.PostComposeBinding;
import app.databinding.ActivityAlertsBinding;
import app.databinding.ActivityAppseePreferencesBinding;
import app.databinding.ActivityAppseeToolbarBinding;
import app.databinding.ActivityDebugDrawerHistoryBinding;
import app.databinding.ToolbarNavHostBindingImpl;
import app.databinding.ToolbarPageBinding;
import app.databinding.EnvironmentsActivityBinding;
import app.databinding.ActivityFilterBinding;
import app.databinding.ActivityGeolocationSettingsBinding;
import app.databinding.ImageRecognitionBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.ResetBinding;
import app.databinding.FilterSheetBinding;
import app.databinding.MultiselectBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.CoordinatorContainerBinding;
import app.databinding.ActivityPdfViewBinding;
import app.databinding.PinFragmentBinding;
import app.databinding.PinKeypadBinding;
import app.databinding.ActivityPinCreateLandBinding;
import app.databinding.ActivityPinCreateBinding;
import app.databinding.MediaPreviewBinding;
import app.databinding.PushRouterBinding;
import app.databinding.PinToggleBindingImpl;
import app.databinding.ActivitySingleTabBinding;
import app.databinding.StackTraceBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.AlertIconBinding;
import app.databinding.AttachmentCellBinding;
import app.databinding.AttachmentItemImageBinding;
import app.databinding.AttachmentEditBinding;
import app.databinding.CellAttachmentBinding;
import app.databinding.CornerCloudCellBinding;
import app.databinding.LinearContainerBinding;
import app.databinding.ImageCellBinding;
import app.databinding.LocationCellBinding;
import app.databinding.CellMediaHtmlBinding;
import app.databinding.MediaCellBindingImpl;
import app.databinding.PdfLayoutBinding;
import app.databinding.CellMediaVideoBinding;
import app.databinding.RatingBinding;
import app.databinding.TextValueCellBinding;
import app.databinding.CellWorkflowBinding;
import app.databinding.FilterChipsBinding;
import app.databinding.ChipFiltersBinding;
import app.databinding.CheckBoxRowBindingImpl;
import app.databinding.DirectionsPanelBinding;
import app.databinding.MapDirectionsBinding;
import app.databinding.TwoLineTextBinding;
import app.databinding.TitleMessageBindingImpl;
import app.databinding.DebugDrawerTransactionDetailHeaderLayoutBinding;
import app.databinding.DebugDrawerTransactionDetailLegendLayoutBinding;
import app.databinding.ErrorLayoutBinding;
import app.databinding.CredentialsBinding;
import app.databinding.DateTimePickerBindingLandImpl;
import app.databinding.DateTimePickerBindingImpl;
import app.databinding.DialogFavoriteTitleBottomSheetBinding;
import app.databinding.DetailMessageBinding;
import app.databinding.ImageTintBinding;
import app.databinding.DialogItemDescriptionBindingLandImpl;
import app.databinding.MapClusterDialogBinding;
import app.databinding.SearchHintBinding;
import app.databinding.DialogNameSignatureBottomSheetBindingImpl;
import app.databinding.UploadProgressBinding;
import app.databinding.SignatureFormBinding;
import app.databinding.SignatureFragmentBinding;
import app.databinding.DountCategoryFilterBinding;
import app.databinding.DownloadDataProgressBindingImpl;
import app.databinding.DownloadProgressButtonBindingImpl;
import app.databinding.TextDividerBinding;
import app.databinding.EmptySearchResultBinding;
import app.databinding.EnableNotificationsBinding;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.FooterButtonParameterBindingImpl;
import app.databinding.ScrollContentBinding;
import app.databinding.ActivityStreamCardBinding;
import app.databinding.ToolbarRecyclerBinding;
import app.databinding.HomepageBinding;
import app.databinding.AppListFragmentBinding;
import app.databinding.AnalyticsSettingsBinding;
import app.databinding.FragmentAppseeToolbarBinding;
import app.databinding.FragmentAttachmentOptionsBindingImpl;
import app.databinding.WebViewContainerBinding;
import app.databinding.FragmentCalendarFilterBinding;
import app.databinding.EventsCalendarBinding;
import app.databinding.CalendarScreenBinding;
import app.databinding.NestedRecyclerBinding;
import app.databinding.ChartsBindingLandImpl;
import app.databinding.ChartViewerBinding;
import app.databinding.FragmentCustomMapBindingImpl;
import app.databinding.MapEditBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.MapScreenBinding;
import app.databinding.FragmentCustomMapTemplateLandBinding;
import app.databinding.DebugDrawerExpandedTraceBinding;
import app.databinding.TransactionDetailBinding;
import app.databinding.BannerContainerBinding;
import app.databinding.FragmentDocumentDummyBinding;
import app.databinding.EventListBinding;
import app.databinding.DurationPickerBinding;
import app.databinding.PickerDialogBindingLandImpl;
import app.databinding.EnvironmentAddBinding;
import app.databinding.MapOverlayBinding;
import app.databinding.FragmentFavoritesBinding;
import app.databinding.DocumentsFilterBinding;
import app.databinding.FilterBinding;
import app.databinding.FragmentFilterReferenceListBinding;
import app.databinding.SearchLayoutBinding;
import app.databinding.SearchListBinding;
import app.databinding.RecyclerBinding;
import app.databinding.OfflineTabsBinding;
import app.databinding.GlobalSearchBinding;
import app.databinding.FragmentGlobalSearchAutoCompleteBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.ToolbarContainerBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.FragmentImagePickerOptionsBinding;
import app.databinding.ParamsSearchBindingImpl;
import app.databinding.ImpersonateBinding;
import app.databinding.FragmentIndoorNavigationSettingsBinding;
import app.databinding.ListLayoutBinding;
import app.databinding.FragmentLinkRoutingBinding;
import app.databinding.UpdateBannerBinding;
import app.databinding.FragmentListTemplateBinding;
import app.databinding.FragmentMapTemplateBinding;
import app.databinding.FragmentMaterialDatePickerBinding;
import app.databinding.CalendarBinding;
import app.databinding.TimePickerBindingImpl;
import app.databinding.TimePickerBindingLandImpl;
import app.databinding.FragmentMoreTabBinding;
import app.databinding.FragmentNotificationPreferencesBinding;
import app.databinding.OfflineSettingsBindingImpl;
import app.databinding.OfflineBinding;
import app.databinding.FragmentParamInputEditTextBinding;
import app.databinding.ParamsInputListBinding;
import app.databinding.FragmentParamInputSearchListBinding;
import app.databinding.SignatureBindingLandImpl;
import app.databinding.SignatureBindingImpl;
import app.databinding.FragmentParameterAttachmentModalBinding;
import app.databinding.ParameterModalBindingImpl;
import app.databinding.FragmentParameterCustomMapTemplateBinding;
import app.databinding.OfflineRankingBinding;
import app.databinding.ReferenceListBinding;
import app.databinding.OfflineInputFieldBinding;
import app.databinding.ParameterTemplateBinding;
import app.databinding.OfflineListBindingImpl;
import app.databinding.FragmentParamsMultiEntryBinding;
import app.databinding.MultiEntryParamBinding;
import app.databinding.DrawerNavigationBindingImpl;
import app.databinding.BannerProgressBinding;
import app.databinding.QrScannerBaseBindingImpl;
import app.databinding.FragmentQuickActionsBinding;
import app.databinding.FragmentRedirectionBindingImpl;
import app.databinding.FragmentRedirectionListBinding;
import app.databinding.ReportAppBarBinding;
import app.databinding.SearchTemplateBinding;
import app.databinding.ButtonPanelBindingImpl;
import app.databinding.FragmentSettingsBinding;
import app.databinding.HomeToolbarBinding;
import app.databinding.NavigationMenuBinding;
import app.databinding.ErrorListBinding;
import app.databinding.NavigationDrawerBinding;
import app.databinding.ToolbarFrameBinding;
import app.databinding.ListBinding;
import app.databinding.OfflineBannerBinding;
import app.databinding.CoordinatorProgressBindingImpl;
import app.databinding.ChoiceItemBinding;
import app.databinding.ScoreHeaderBinding;
import app.databinding.ChangeItemBinding;
import app.databinding.DetailRowBinding;
import app.databinding.DetailRowBinding;
import app.databinding.HomepageSearchBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ThumbnailItemBinding;
import app.databinding.ChoosePhotoBinding;
import app.databinding.SummaryCardBinding;
import app.databinding.IconHorizontalNavigationBindingImpl;
import app.databinding.CardItemBaseBindingImpl;
import app.databinding.ItemHeaderBinding;
import app.databinding.ItemAlpNavigationImageBindingImpl;
import app.databinding.ItemAlpNavigationImageVerticalBinding;
import app.databinding.ApplicationItemBinding;
import app.databinding.ChecklistItemBindingImpl;
import app.databinding.SingleLayoutBindingImpl;
import app.databinding.EnvironmentItemBaseBindingImpl;
import app.databinding.ItemEnvironmentPredefinedBindingImpl;
import app.databinding.EnvironmentItemBinding;
import app.databinding.SingleTextBinding;
import app.databinding.ReportCardBinding;
import app.databinding.SgvItemCardBinding;
import app.databinding.ParameterAttachmentItemBindingImpl;
import app.databinding.ParameterAttachmentFileBindingImpl;
import app.databinding.ItemParameterBooleanBinding;
import app.databinding.ParameterChoiceBindingImpl;
import app.databinding.ParameterChoicePagingBindingImpl;
import app.databinding.ItemParameterCustomMapBinding;
import app.databinding.LoadingInputBinding;
import app.databinding.ItemParameterDateBindingImpl;
import app.databinding.ParameterInlineReferenceListBindingImpl;
import app.databinding.ParameterInputBinding;
import app.databinding.RankingParamBinding;
import app.databinding.ParameterNumberItemBindingImpl;
import app.databinding.ItemParameterPageBindingImpl;
import app.databinding.ParameterCategoryBinding;
import app.databinding.ParameterReferenceListOpenerBindingImpl;
import app.databinding.SectionParameterBinding;
import app.databinding.ParameterSignatureBindingImpl;
import app.databinding.ParameterStringBindingImpl;
import app.databinding.ImageBinding;
import app.databinding.ItemQuickActionBindingImpl;
import app.databinding.ReportItemBinding;
import app.databinding.ItemSegmentLayoutBindingImpl;
import app.databinding.ButtonBinding;
import app.databinding.LayoutAlpTitleSeeAllBinding;
import app.databinding.CalendarHeaderBinding;
import app.databinding.AttachmentRowBinding;
import app.databinding.RecyclerSectionBindingImpl;
import app.databinding.SimpleTextBinding;
import app.databinding.DescriptionWebViewBinding;
import app.databinding.ParticipantBindingImpl;
import app.databinding.ActivityStreamItemBinding;
import app.databinding.LayoutTitleSeeAllBinding;
import app.databinding.OfflineIndicatorContainerBindingImpl;
import app.databinding.CarouselItemBinding;
import app.databinding.ParameterCustomMapSelectedItemBindingImpl;
import app.databinding.CheckBoxBinding;
import app.databinding.ParameterMultiSelectReferenceListItemBinding;
import app.databinding.ParameterSingleSelectReferenceListItemBindingImpl;
import app.databinding.NumericKeypadBinding;
import app.databinding.RadioButtonBinding;
import app.databinding.AttachmentActivityBindingImpl;
import app.databinding.RowAttachmentImageBindingImpl;
import app.databinding.RowActivityStreamActivityAttachmentVideoBinding;
import app.databinding.FieldChangesItemBinding;
import app.databinding.SimpleContainerBinding;
import app.databinding.NoteActivityItemBinding;
import app.databinding.ActivityStreamBindingImpl;
import app.databinding.RowActivityStreamTitleBinding;
import app.databinding.TitleDividerBinding;
import app.databinding.RowAlertItemBinding;
import app.databinding.CarouselSectionBindingImpl;
import app.databinding.ChartSectionBinding;
import app.databinding.ChartsSectionBinding;
import app.databinding.AlpMediaSectionBinding;
import app.databinding.RowAlpListSectionBinding;
import app.databinding.CardGridBindingImpl;
import app.databinding.RadioChoiceBinding;
import app.databinding.BoxFilterBindingImpl;
import app.databinding.ButtonRowBindingImpl;
import app.databinding.CellFilterItemBinding;
import app.databinding.BarChartCardBinding;
import app.databinding.LegendsBarChartBinding;
import app.databinding.RowChartBarLandBinding;
import app.databinding.RowChartDountBinding;
import app.databinding.RowChartDountLandBinding;
import app.databinding.DonutChartCardBinding;
import app.databinding.RowChartLegendBinding;
import app.databinding.ChartSectionLayoutBindingImpl;
import app.databinding.ChartSectionLayoutBindingLandImpl;
import app.databinding.ChartSectionLayoutBindingSw540dpImpl;
import app.databinding.RowChartMultiLineLegendBinding;
import app.databinding.LatestScoreBinding;
import app.databinding.LatestScoreHorizontalBinding;
import app.databinding.StepBinding;
import app.databinding.RowDateFilterBinding;
import app.databinding.ThreeLineTextBinding;
import app.databinding.RowDebugDrawerHistoryBinding;
import app.databinding.LegendItemBinding;
import app.databinding.RowDurationFilterBinding;
import app.databinding.FavoriteItemBinding;
import app.databinding.FieldChangeItemBindingImpl;
import app.databinding.RowFieldChangeAccessibilityBinding;
import app.databinding.SortCheckBoxBinding;
import app.databinding.RowFloorSwitcherBinding;
import app.databinding.RowGlobalSearchHeaderBindingImpl;
import app.databinding.RowGlobalSearchAutoCompleteTermBinding;
import app.databinding.RowGlobalSearchResultsBinding;
import app.databinding.RowGlobalSearchSuggestionBinding;
import app.databinding.EllipsizedTextBindingImpl;
import app.databinding.ImageViewBindingImpl;
import app.databinding.EllipsizedTextBaseBindingImpl;
import app.databinding.RowHomepageCardBinding;
import app.databinding.OfflineCloudCardBinding;
import app.databinding.AlpSectionBindingImpl;
import app.databinding.ListFilterItemBindingImpl;
import app.databinding.MentionsItemBinding;
import app.databinding.RowMultiEntryReviewBindingImpl;
import app.databinding.LabelValueBinding;
import app.databinding.RowMultiselectBindingImpl;
import app.databinding.RowOutboxActionBinding;
import app.databinding.RowPaginationLockedBinding;
import app.databinding.ParamSwitchBindingImpl;
import app.databinding.RowParamDateBindingImpl;
import app.databinding.ImageParamInputBinding;
import app.databinding.RowParamListBinding;
import app.databinding.SelectedParamItemBindingImpl;
import app.databinding.SelectedParamRadioBinding;
import app.databinding.ParamItemBindingImpl;
import app.databinding.ParamInputBindingImpl;
import app.databinding.RowParamSignatureBinding;
import app.databinding.RowParamTextBindingImpl;
import app.databinding.ParamFieldBinding;
import app.databinding.RowParameterCustomMapFloorSwitcherBinding;
import app.databinding.PreferenceItemBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.RedirectionBindingImpl;
import app.databinding.StarredTextBinding;
import app.databinding.RowSearchTemplateIconBinding;
import app.databinding.FilterItemBinding;
import app.databinding.CardContainerBinding;
import app.databinding.TitleOnlyBinding;
import app.databinding.RowSgvItemBinding;
import app.databinding.RowSgvItemLandBinding;
import app.databinding.ProgressBinding;
import app.databinding.ScoreReportBindingImpl;
import app.databinding.RowSingleScoreReportBindingImpl;
import app.databinding.SliderFilterBindingImpl;
import app.databinding.SortingItemBinding;
import app.databinding.NotificationRowBinding;
import app.databinding.RowTextFilterBinding;
import app.databinding.LineChartCardBinding;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.TitleBarBinding;
import app.databinding.ToolbarActionBinding;
import app.databinding.HeadingCellBinding;
import app.databinding.ToolbarFlatWhiteBinding;
import app.databinding.HeadingEditBinding;
import app.databinding.ToolbarParameterCustomMapBindingImpl;
import app.databinding.HeadingToolbarBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.ToolbarDoneBinding;
import app.databinding.ToolbarSaveBinding;
import app.databinding.ParamsSearchToolbarBindingImpl;
import app.databinding.ToolbarBinding;
import app.databinding.VideoThumbnailBinding;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.DownloadFileViewBinding;
import app.databinding.ViewFilterModeBinding;
import app.databinding.SimpleLayoutBindingImpl;
import app.databinding.VideoPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: all mapping data lives in static tables, so every instance answers the
 * same way. The seven private bind methods are reached only through the single-view getDataBinder.
 * LayoutTagMap is touched only by getLayoutId, and BindingIdNames only by convertBrIdToString.
 * Unknown input gets null from both getDataBinder overloads and convertBrIdToString, and 0 from
 * getLayoutId, rather than an exception. This is how the class reports that it does not own a
 * layout or id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers begin at 1 because SparseIntArray.get yields 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout of this mapper". A layout given the value 0 could
     * never be bound. The values run without gaps up to 320, and the band arithmetic in
     * getDataBinder relies on that to send each number to the right helper method.
     */
    private static final int LAYOUT_ACTIONBUTTONWITHBADGELAYOUT = 1;
    /**
     * The name is the layout file name upper-cased with underscores dropped:
     * activity_add_work_notes becomes LAYOUT_ACTIVITYADDWORKNOTES. The binding class its case
     * builds is PostComposeBinding, which follows neither name. To find out which class a layout
     * yields, read its case in the bind methods instead of inferring it from the constant or the
     * file name.
     */
    private static final int LAYOUT_ACTIVITYADDWORKNOTES = 2;
    private static final int LAYOUT_ACTIVITYALERTS = 3;
    private static final int LAYOUT_ACTIVITYAPPSEEPREFERENCES = 4;
    private static final int LAYOUT_ACTIVITYAPPSEETOOLBAR = 5;
    private static final int LAYOUT_ACTIVITYDEBUGDRAWERHISTORY = 6;
    private static final int LAYOUT_ACTIVITYDEBUGDRAWERTRACE = 7;
    private static final int LAYOUT_ACTIVITYENVIRONMENTEDIT = 8;
    private static final int LAYOUT_ACTIVITYENVIRONMENTS = 9;
    private static final int LAYOUT_ACTIVITYFILTER = 10;
    private static final int LAYOUT_ACTIVITYGEOLOCATIONSETTINGS = 11;
    private static final int LAYOUT_ACTIVITYIMAGEUPLOAD = 12;
    private static final int LAYOUT_ACTIVITYLEGALDISCLOSURES = 13;
    private static final int LAYOUT_ACTIVITYLOCKSCREEN = 14;
    private static final int LAYOUT_ACTIVITYMDTFILTERVALUE = 15;
    private static final int LAYOUT_ACTIVITYMULTISELECT = 16;
    private static final int LAYOUT_ACTIVITYPARAMETER = 17;
    private static final int LAYOUT_ACTIVITYPARAMS = 18;
    private static final int LAYOUT_ACTIVITYPDFVIEW = 19;
    /**
     * Local id 20 stands for activity_pin_auth in both its default and landscape folders. One
     * number is enough because both files share one R.layout id. bindLayouts1To50 tells them apart
     * later by tag, building PinFragmentBinding for a layout-land tag and PinKeypadBinding for a
     * plain layout tag.
     */
    private static final int LAYOUT_ACTIVITYPINAUTH = 20;
    /**
     * Local id 21 also covers two folder variants of activity_pin_create. After the tag
     * comparison, the landscape file yields ActivityPinCreateLandBinding and the default file
     * yields ActivityPinCreateBinding. Both take the same band, since (21 - 1) / 50 = 0.
     */
    private static final int LAYOUT_ACTIVITYPINCREATE = 21;
    private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 22;
    private static final int LAYOUT_ACTIVITYPUSHNOTIFICATIONROUTER = 23;
    private static final int LAYOUT_ACTIVITYSECURITYSETTINGS = 24;
    private static final int LAYOUT_ACTIVITYSINGLETAB = 25;
    private static final int LAYOUT_ACTIVITYSTACKTRACE = 26;
    private static final int LAYOUT_ACTIVITYTABBAR = 27;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 28;
    private static final int LAYOUT_ALERTWITHBADGELAYOUT = 29;
    private static final int LAYOUT_ATTACHMENTITEMFILE = 30;
    private static final int LAYOUT_ATTACHMENTITEMIMAGE = 31;
    private static final int LAYOUT_ATTACHMENTITEMVIDEO = 32;
    private static final int LAYOUT_CELLATTACHMENT = 33;
    private static final int LAYOUT_CELLBOOLEAN = 34;
    private static final int LAYOUT_CELLCHECKLIST = 35;
    private static final int LAYOUT_CELLIMAGE = 36;
    private static final int LAYOUT_CELLLOCATION = 37;
    private static final int LAYOUT_CELLMEDIAHTML = 38;
    private static final int LAYOUT_CELLMEDIAIMAGE = 39;
    private static final int LAYOUT_CELLMEDIAPDF = 40;
    private static final int LAYOUT_CELLMEDIAVIDEO = 41;
    private static final int LAYOUT_CELLRATING = 42;
    private static final int LAYOUT_CELLTEXT = 43;
    private static final int LAYOUT_CELLWORKFLOW = 44;
    /**
     * Local id 45 belongs to chart_category_filter, which exists in the default and landscape
     * folders. Its case builds FilterChipsBinding for the layout-land tag and ChipFiltersBinding
     * for the layout tag. Any third folder would need another tag check in that case as well as a
     * new entry in LayoutTagMap.
     */
    private static final int LAYOUT_CHARTCATEGORYFILTER = 45;
    private static final int LAYOUT_CHECKBOXITEM = 46;
    /**
     * Local id 47, custom_map_bottom_sheet, has two variants. Its case tests the default tag first
     * (DirectionsPanelBinding) and the landscape tag second (MapDirectionsBinding). The order of
     * those checks does not change the result, because the two strings differ in their folder
     * prefix.
     */
    private static final int LAYOUT_CUSTOMMAPBOTTOMSHEET = 47;
    private static final int LAYOUT_DEBUGDRAWERTRACETITLELABELVALUELAYOUT = 48;
    private static final int LAYOUT_DEBUGDRAWERTRANSACTIONDETAILATTRIBUTELAYOUT = 49;
    /**
     * 50 is the last id of the first band: (50 - 1) / 50 = 0 sends it to bindLayouts1To50. The
     * constant on the next line gives (51 - 1) / 50 = 1. Inserting a layout earlier in this list
     * shifts every later number, and case bodies near each multiple of 50 would then have to move
     * to the neighbouring helper method.
     */
    private static final int LAYOUT_DEBUGDRAWERTRANSACTIONDETAILHEADERLAYOUT = 50;
    /**
     * 51 opens the second band. getDataBinder computes (51 - 1) / 50 = 1 and calls
     * bindLayouts51To100, which is why the case for debug_drawer_transaction_detail_legend_layout
     * sits at the top of that method rather than at the end of the first one.
     */
    private static final int LAYOUT_DEBUGDRAWERTRANSACTIONDETAILLEGENDLAYOUT = 51;
    private static final int LAYOUT_DIALOGACKNOWLEDGEMENTBOTTOMSHEET = 52;
    private static final int LAYOUT_DIALOGCREDENTIALSBOTTOMSHEET = 53;
    /**
     * Local id 54, dialog_date_time_picker, has default and landscape variants. bindLayouts51To100
     * returns DateTimePickerBindingLandImpl for the layout-land tag and DateTimePickerBindingImpl
     * for the layout tag. Both variants share one local number because they share one resource id.
     */
    private static final int LAYOUT_DIALOGDATETIMEPICKER = 54;
    private static final int LAYOUT_DIALOGFAVORITETITLEBOTTOMSHEET = 55;
    private static final int LAYOUT_DIALOGFRAGMENTDETAILEDERROR = 56;
    /**
     * Local id 57, dialog_item_description, has two folder variants. The default tag yields
     * ImageTintBinding and the landscape tag yields DialogItemDescriptionBindingLandImpl. The
     * choice rests entirely on the folder prefix stored in the root view's tag.
     */
    private static final int LAYOUT_DIALOGITEMDESCRIPTION = 57;
    private static final int LAYOUT_DIALOGMAPCLUSTER = 58;
    private static final int LAYOUT_DIALOGMODALTEXTFIELD = 59;
    private static final int LAYOUT_DIALOGNAMESIGNATUREBOTTOMSHEET = 60;
    private static final int LAYOUT_DIALOGPROGRESS = 61;
    /**
     * Local id 62, dialog_sign_bottom_sheet, has two variants: SignatureFormBinding for the
     * default folder and SignatureFragmentBinding for layout-land. A tag from any other folder
     * falls through both checks and raises IllegalArgumentException.
     */
    private static final int LAYOUT_DIALOGSIGNBOTTOMSHEET = 62;
    private static final int LAYOUT_DOUNTCATEGORYFILTER = 63;
    private static final int LAYOUT_DOWNLOADDATAPROGRESS = 64;
    private static final int LAYOUT_DOWNLOADPROGRESS = 65;
    private static final int LAYOUT_DRAGRANKINGITEM = 66;
    private static final int LAYOUT_EMPTYSEARCHRESULT = 67;
    private static final int LAYOUT_ENABLENOTIFICATIONSSWITCH = 68;
    private static final int LAYOUT_FOOTERBUTTON = 69;
    private static final int LAYOUT_FOOTERBUTTONPARAMETER = 70;
    private static final int LAYOUT_FRAGMENTACTIONSBOTTOMSHEETDIALOG = 71;
    private static final int LAYOUT_FRAGMENTACTIVITYSTREAM = 72;
    private static final int LAYOUT_FRAGMENTALERTS = 73;
    private static final int LAYOUT_FRAGMENTALP = 74;
    private static final int LAYOUT_FRAGMENTAPPLIST = 75;
    private static final int LAYOUT_FRAGMENTAPPSEESETTINGS = 76;
    private static final int LAYOUT_FRAGMENTAPPSEETOOLBAR = 77;
    private static final int LAYOUT_FRAGMENTATTACHMENTOPTIONS = 78;
    private static final int LAYOUT_FRAGMENTCABRILLO = 79;
    private static final int LAYOUT_FRAGMENTCALENDARFILTER = 80;
    /**
     * Local id 81, fragment_calendar_template, has two variants: EventsCalendarBinding for the
     * default folder and CalendarScreenBinding for layout-land. (81 - 1) / 50 = 1 places it in
     * bindLayouts51To100.
     */
    private static final int LAYOUT_FRAGMENTCALENDARTEMPLATE = 81;
    private static final int LAYOUT_FRAGMENTCELLS = 82;
    /**
     * Local id 83, fragment_chart_template, is resolved by tag to ChartsBindingLandImpl for the
     * landscape file or ChartViewerBinding for the default one. The two files share a single
     * R.layout id, so only one put in the static block is needed.
     */
    private static final int LAYOUT_FRAGMENTCHARTTEMPLATE = 83;
    private static final int LAYOUT_FRAGMENTCUSTOMMAP = 84;
    private static final int LAYOUT_FRAGMENTCUSTOMMAPEDITLOCATION = 85;
    private static final int LAYOUT_FRAGMENTCUSTOMMAPERROR = 86;
    /**
     * Local id 87, fragment_custom_map_template, yields MapScreenBinding for the default tag and
     * FragmentCustomMapTemplateLandBinding for the landscape tag. The tag map records both strings
     * against the same resource id.
     */
    private static final int LAYOUT_FRAGMENTCUSTOMMAPTEMPLATE = 87;
    private static final int LAYOUT_FRAGMENTDEBUGDRAWEREXPANDEDTRACE = 88;
    private static final int LAYOUT_FRAGMENTDEBUGDRAWERTRANSACTIONDETAIL = 89;
    private static final int LAYOUT_FRAGMENTDOCUMENT = 90;
    private static final int LAYOUT_FRAGMENTDOCUMENTDUMMY = 91;
    private static final int LAYOUT_FRAGMENTDOCUMENTGRID = 92;
    /**
     * Local id 93, fragment_duration_picker, has two variants: DurationPickerBinding for the
     * default folder and PickerDialogBindingLandImpl for layout-land. Its band is (93 - 1) / 50 =
     * 1.
     */
    private static final int LAYOUT_FRAGMENTDURATIONPICKER = 93;
    private static final int LAYOUT_FRAGMENTENVIRONMENTADD = 94;
    private static final int LAYOUT_FRAGMENTENVIRONMENTSLIST = 95;
    private static final int LAYOUT_FRAGMENTFAVORITES = 96;
    private static final int LAYOUT_FRAGMENTFILTER = 97;
    private static final int LAYOUT_FRAGMENTFILTERLIST = 98;
    private static final int LAYOUT_FRAGMENTFILTERREFERENCELIST = 99;
    /**
     * 100 is the last id routed to bindLayouts51To100, since (100 - 1) / 50 = 1. The next
     * constant, 101, gives (101 - 1) / 50 = 2 and is the first one handled by bindLayouts101To150.
     */
    private static final int LAYOUT_FRAGMENTFILTERVALUE = 100;
    /**
     * 101 opens the third band. fragment_filter_value_list is therefore the first case in
     * bindLayouts101To150, while fragment_filter_value at 100 stays in the method before it.
     */
    private static final int LAYOUT_FRAGMENTFILTERVALUELIST = 101;
    private static final int LAYOUT_FRAGMENTFOLDERS = 102;
    private static final int LAYOUT_FRAGMENTFORMSCREEN = 103;
    private static final int LAYOUT_FRAGMENTGLOBALSEARCH = 104;
    private static final int LAYOUT_FRAGMENTGLOBALSEARCHAUTOCOMPLETE = 105;
    private static final int LAYOUT_FRAGMENTGLOBALSEARCHRESULTS = 106;
    private static final int LAYOUT_FRAGMENTGLOBALSEARCHSEEALL = 107;
    private static final int LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTIONS = 108;
    private static final int LAYOUT_FRAGMENTIMAGEPICKEROPTIONS = 109;
    private static final int LAYOUT_FRAGMENTIMPERSONATELISTUSERS = 110;
    private static final int LAYOUT_FRAGMENTIMPERSONATEMENU = 111;
    private static final int LAYOUT_FRAGMENTINDOORNAVIGATIONSETTINGS = 112;
    private static final int LAYOUT_FRAGMENTITEMSECTIONS = 113;
    private static final int LAYOUT_FRAGMENTLINKROUTING = 114;
    private static final int LAYOUT_FRAGMENTLISTSEGMENT = 115;
    private static final int LAYOUT_FRAGMENTLISTTEMPLATE = 116;
    private static final int LAYOUT_FRAGMENTMAPTEMPLATE = 117;
    /**
     * Local id 118, fragment_material_date_picker, has default and landscape variants. They
     * produce FragmentMaterialDatePickerBinding and CalendarBinding respectively once the tag has
     * been compared.
     */
    private static final int LAYOUT_FRAGMENTMATERIALDATEPICKER = 118;
    /**
     * Local id 119, fragment_material_time_picker, has two variants: TimePickerBindingImpl for the
     * default folder and TimePickerBindingLandImpl for layout-land. Like its neighbour, it falls
     * in band (119 - 1) / 50 = 2.
     */
    private static final int LAYOUT_FRAGMENTMATERIALTIMEPICKER = 119;
    private static final int LAYOUT_FRAGMENTMORETAB = 120;
    private static final int LAYOUT_FRAGMENTNOTIFICATIONPREFERENCES = 121;
    private static final int LAYOUT_FRAGMENTOFFLINESETTINGS = 122;
    private static final int LAYOUT_FRAGMENTOUTBOX = 123;
    private static final int LAYOUT_FRAGMENTPARAMINPUTEDITTEXT = 124;
    private static final int LAYOUT_FRAGMENTPARAMINPUTLIST = 125;
    private static final int LAYOUT_FRAGMENTPARAMINPUTSEARCHLIST = 126;
    /**
     * Local id 127, fragment_param_input_signature, has two variants. The landscape tag builds
     * SignatureBindingLandImpl and the default tag builds SignatureBindingImpl. A tag naming
     * another layout raises IllegalArgumentException rather than returning null.
     */
    private static final int LAYOUT_FRAGMENTPARAMINPUTSIGNATURE = 127;
    private static final int LAYOUT_FRAGMENTPARAMETERATTACHMENTMODAL = 128;
    private static final int LAYOUT_FRAGMENTPARAMETERCHOICEMODAL = 129;
    private static final int LAYOUT_FRAGMENTPARAMETERCUSTOMMAPTEMPLATE = 130;
    private static final int LAYOUT_FRAGMENTPARAMETERRANKINGMODAL = 131;
    private static final int LAYOUT_FRAGMENTPARAMETERREFERENCELISTMODAL = 132;
    private static final int LAYOUT_FRAGMENTPARAMETERSTRINGMODAL = 133;
    private static final int LAYOUT_FRAGMENTPARAMETERTEMPLATE = 134;
    private static final int LAYOUT_FRAGMENTPARAMS = 135;
    private static final int LAYOUT_FRAGMENTPARAMSMULTIENTRY = 136;
    private static final int LAYOUT_FRAGMENTPARAMSMULTIENTRYREVIEW = 137;
    private static final int LAYOUT_FRAGMENTPHONENUMBEROPTIONS = 138;
    private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONSLIST = 139;
    private static final int LAYOUT_FRAGMENTQRSCANNER = 140;
    private static final int LAYOUT_FRAGMENTQUICKACTIONS = 141;
    private static final int LAYOUT_FRAGMENTREDIRECTION = 142;
    private static final int LAYOUT_FRAGMENTREDIRECTIONLIST = 143;
    private static final int LAYOUT_FRAGMENTREPORT = 144;
    private static final int LAYOUT_FRAGMENTSEARCHTEMPLATE = 145;
    private static final int LAYOUT_FRAGMENTSERVERFILTER = 146;
    private static final int LAYOUT_FRAGMENTSETTINGS = 147;
    private static final int LAYOUT_FRAGMENTSETTINGSDEBUG = 148;
    private static final int LAYOUT_FRAGMENTSETTINGSLEGAL = 149;
    /**
     * 150 closes the third band, since (150 - 1) / 50 = 2. fragment_settings_notifications is
     * therefore the last case in bindLayouts101To150.
     */
    private static final int LAYOUT_FRAGMENTSETTINGSNOTIFICATIONS = 150;
    /**
     * 151 opens the fourth band: (151 - 1) / 50 = 3 selects bindLayouts151To200, whose first case
     * is fragment_settings_preferences.
     */
    private static final int LAYOUT_FRAGMENTSETTINGSPREFERENCES = 151;
    private static final int LAYOUT_FRAGMENTSGVMOCK = 152;
    private static final int LAYOUT_FRAGMENTSGVMOCKLIST = 153;
    private static final int LAYOUT_FRAGMENTUNAVAILABLEOFFLINE = 154;
    private static final int LAYOUT_FRAGMENTURLTEMPLATE = 155;
    private static final int LAYOUT_GRIDITEM = 156;
    /**
     * Local id 157, header_layout_pa_score, has two variants: ScoreHeaderBinding for the landscape
     * tag and ChangeItemBinding for the default tag. It is handled in the fourth band.
     */
    private static final int LAYOUT_HEADERLAYOUTPASCORE = 157;
    private static final int LAYOUT_HEADERLAYOUTTIMESERIES = 158;
    private static final int LAYOUT_HOMEPAGEHEADER = 159;
    private static final int LAYOUT_HOMEPAGEHEADERCOLLAPSE = 160;
    private static final int LAYOUT_IMAGEPARAMTHUMBNAIL = 161;
    private static final int LAYOUT_IMAGERECOGNITIONMODALFRAGMENT = 162;
    private static final int LAYOUT_ITEMALPNAVIGATIONBASIC = 163;
    private static final int LAYOUT_ITEMALPNAVIGATIONICONHORIZONTAL = 164;
    private static final int LAYOUT_ITEMALPNAVIGATIONICONTILES = 165;
    private static final int LAYOUT_ITEMALPNAVIGATIONICONVERTICAL = 166;
    private static final int LAYOUT_ITEMALPNAVIGATIONIMAGE = 167;
    private static final int LAYOUT_ITEMALPNAVIGATIONIMAGEVERTICAL = 168;
    private static final int LAYOUT_ITEMAPPLICATION = 169;
    private static final int LAYOUT_ITEMCHECKLIST = 170;
    private static final int LAYOUT_ITEMENVIRONMENTADD = 171;
    private static final int LAYOUT_ITEMENVIRONMENTCUSTOM = 172;
    private static final int LAYOUT_ITEMENVIRONMENTPREDEFINED = 173;
    private static final int LAYOUT_ITEMENVIRONMENTTYPE = 174;
    private static final int LAYOUT_ITEMFOLDER = 175;
    private static final int LAYOUT_ITEMMAPCARDFIXED = 176;
    private static final int LAYOUT_ITEMMAPCARDSGV = 177;
    private static final int LAYOUT_ITEMPARAMETERATTACHMENT = 178;
    private static final int LAYOUT_ITEMPARAMETERATTACHMENTFILEATTACHED = 179;
    private static final int LAYOUT_ITEMPARAMETERBOOLEAN = 180;
    private static final int LAYOUT_ITEMPARAMETERCHOICE = 181;
    private static final int LAYOUT_ITEMPARAMETERCHOICEPAGING = 182;
    private static final int LAYOUT_ITEMPARAMETERCUSTOMMAP = 183;
    private static final int LAYOUT_ITEMPARAMETERCUSTOMMAPMODALOPENER = 184;
    private static final int LAYOUT_ITEMPARAMETERDATE = 185;
    private static final int LAYOUT_ITEMPARAMETERINLINEREFERENCELIST = 186;
    private static final int LAYOUT_ITEMPARAMETERMODALRANKING = 187;
    private static final int LAYOUT_ITEMPARAMETERMODALRANKINGPAGING = 188;
    private static final int LAYOUT_ITEMPARAMETERNUMBER = 189;
    private static final int LAYOUT_ITEMPARAMETERPAGE = 190;
    private static final int LAYOUT_ITEMPARAMETERPAGINGHEADER = 191;
    private static final int LAYOUT_ITEMPARAMETERREFERENCELISTMODALOPENER = 192;
    private static final int LAYOUT_ITEMPARAMETERSECTION = 193;
    private static final int LAYOUT_ITEMPARAMETERSIGNATURE = 194;
    private static final int LAYOUT_ITEMPARAMETERSTRING = 195;
    private static final int LAYOUT_ITEMPDF = 196;
    private static final int LAYOUT_ITEMQUICKACTION = 197;
    private static final int LAYOUT_ITEMREPORT = 198;
    private static final int LAYOUT_ITEMSEGMENTLAYOUT = 199;
    /**
     * 200 is the last id of the fourth band, since (200 - 1) / 50 = 3. item_view_more_button
     * therefore closes bindLayouts151To200.
     */
    private static final int LAYOUT_ITEMVIEWMOREBUTTON = 200;
    /**
     * 201 opens the fifth band: (201 - 1) / 50 = 4 routes layout_alp_title_see_all to
     * bindLayouts201To250.
     */
    private static final int LAYOUT_LAYOUTALPTITLESEEALL = 201;
    private static final int LAYOUT_LAYOUTCUSTOMTITLEMATERIALCALENDAR = 202;
    private static final int LAYOUT_LAYOUTEDITTITLE = 203;
    private static final int LAYOUT_LAYOUTFILTERCATEGORIES = 204;
    private static final int LAYOUT_LAYOUTNEWUPDATEMESSAGE = 205;
    private static final int LAYOUT_LAYOUTPARAMETERINPUTDESCVIEW = 206;
    private static final int LAYOUT_LAYOUTPARTICIPANT = 207;
    private static final int LAYOUT_LAYOUTPARTICIPANTACCESSIBILITY = 208;
    private static final int LAYOUT_LAYOUTTITLESEEALL = 209;
    private static final int LAYOUT_OFFLINEINDICATORCONTAINER = 210;
    private static final int LAYOUT_PARAMETERCUSTOMMAPCAROUSELITEM = 211;
    private static final int LAYOUT_PARAMETERCUSTOMMAPSELECTEDITEM = 212;
    private static final int LAYOUT_PARAMETERMULTISELECTREFERENCELISTDISPLAYVALUEITEM = 213;
    private static final int LAYOUT_PARAMETERMULTISELECTREFERENCELISTITEM = 214;
    private static final int LAYOUT_PARAMETERSINGLESELECTREFERENCELISTITEM = 215;
    private static final int LAYOUT_PINKEYBOARD = 216;
    private static final int LAYOUT_RADIOITEM = 217;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENT = 218;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTIMAGE = 219;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTVIDEO = 220;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYFIELDCHANGES = 221;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYHIDDEN = 222;
    private static final int LAYOUT_ROWACTIVITYSTREAMACTIVITYNOTE = 223;
    private static final int LAYOUT_ROWACTIVITYSTREAMEND = 224;
    private static final int LAYOUT_ROWACTIVITYSTREAMTITLE = 225;
    private static final int LAYOUT_ROWALERTHEADER = 226;
    private static final int LAYOUT_ROWALERTITEM = 227;
    private static final int LAYOUT_ROWALPCAROUSELSECTION = 228;
    /**
     * Local id 229, row_alp_list_chart_section, pairs the default folder with a layout-large
     * folder rather than a landscape one. The tag check builds ChartSectionBinding for the former
     * and ChartsSectionBinding for the latter.
     */
    private static final int LAYOUT_ROWALPLISTCHARTSECTION = 229;
    private static final int LAYOUT_ROWALPLISTMEDIASECTION = 230;
    private static final int LAYOUT_ROWALPLISTSECTION = 231;
    private static final int LAYOUT_ROWALPLISTSECTIONLOADING = 232;
    private static final int LAYOUT_ROWBOOLEANFILTER = 233;
    private static final int LAYOUT_ROWBOXFILTER = 234;
    private static final int LAYOUT_ROWCATEGORYITEM = 235;
    private static final int LAYOUT_ROWCELLFILTER = 236;
    /**
     * Local id 237, row_chart_bar, has three folder variants that share one resource id. The case
     * checks layout-large (BarChartCardBinding), layout (LegendsBarChartBinding) and layout-land
     * (RowChartBarLandBinding). The tag map holds three keys for it.
     */
    private static final int LAYOUT_ROWCHARTBAR = 237;
    /**
     * Local id 238, row_chart_dount, has three variants: RowChartDountBinding for the default
     * folder, RowChartDountLandBinding for layout-land and DonutChartCardBinding for layout-large.
     * The tag alone decides between them.
     */
    private static final int LAYOUT_ROWCHARTDOUNT = 238;
    private static final int LAYOUT_ROWCHARTLEGEND = 239;
    /**
     * Local id 240, row_chart_line, has variants in the default, layout-land and layout-sw540dp
     * folders. They yield ChartSectionLayoutBindingImpl, ChartSectionLayoutBindingLandImpl and
     * ChartSectionLayoutBindingSw540dpImpl respectively.
     */
    private static final int LAYOUT_ROWCHARTLINE = 240;
    private static final int LAYOUT_ROWCHARTMULTILINELEGEND = 241;
    private static final int LAYOUT_ROWCHARTPA = 242;
    private static final int LAYOUT_ROWCHARTPAHORIZONTAL = 243;
    private static final int LAYOUT_ROWCUSTOMMAPSTEP = 244;
    private static final int LAYOUT_ROWDATEFILTER = 245;
    private static final int LAYOUT_ROWDEBUGDRAWEREXPANDEDTRACETRANSACTION = 246;
    private static final int LAYOUT_ROWDEBUGDRAWERHISTORY = 247;
    private static final int LAYOUT_ROWDONUTCHARTLEGEND = 248;
    private static final int LAYOUT_ROWDURATIONFILTER = 249;
    /**
     * 250 closes the fifth band, since (250 - 1) / 50 = 4. row_favorite is therefore the last case
     * in bindLayouts201To250.
     */
    private static final int LAYOUT_ROWFAVORITE = 250;
    /**
     * 251 opens the sixth band: (251 - 1) / 50 = 5 sends row_field_change and the next 49 ids to
     * bindLayouts251To300.
     */
    private static final int LAYOUT_ROWFIELDCHANGE = 251;
    private static final int LAYOUT_ROWFIELDCHANGEACCESSIBILITY = 252;
    private static final int LAYOUT_ROWFILTERVALUE = 253;
    private static final int LAYOUT_ROWFLOORSWITCHER = 254;
    private static final int LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETEHEADER = 255;
    private static final int LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETETERM = 256;
    private static final int LAYOUT_ROWGLOBALSEARCHRESULTS = 257;
    private static final int LAYOUT_ROWGLOBALSEARCHSUGGESTION = 258;
    private static final int LAYOUT_ROWGRIDHEADER = 259;
    private static final int LAYOUT_ROWGRIDIMAGECELL = 260;
    private static final int LAYOUT_ROWGRIDTEXTCELL = 261;
    private static final int LAYOUT_ROWHOMEPAGECARD = 262;
    private static final int LAYOUT_ROWHOMEPAGEITEMHORIZONTAL = 263;
    private static final int LAYOUT_ROWHOMEPAGESECTION = 264;
    private static final int LAYOUT_ROWLISTFILTER = 265;
    private static final int LAYOUT_ROWMENTIONITEM = 266;
    private static final int LAYOUT_ROWMULTIENTRYREVIEW = 267;
    private static final int LAYOUT_ROWMULTIENTRYREVIEWPARAMVALUEITEM = 268;
    private static final int LAYOUT_ROWMULTISELECT = 269;
    private static final int LAYOUT_ROWOUTBOXACTION = 270;
    private static final int LAYOUT_ROWPAGINATIONLOCKED = 271;
    private static final int LAYOUT_ROWPARAMBOOLEAN = 272;
    private static final int LAYOUT_ROWPARAMDATE = 273;
    private static final int LAYOUT_ROWPARAMIMAGE = 274;
    private static final int LAYOUT_ROWPARAMLIST = 275;
    private static final int LAYOUT_ROWPARAMLISTMULTIPLECHOICE = 276;
    private static final int LAYOUT_ROWPARAMLISTSINGLECHOICE = 277;
    private static final int LAYOUT_ROWPARAMMULTIENTRY = 278;
    private static final int LAYOUT_ROWPARAMQRCODE = 279;
    private static final int LAYOUT_ROWPARAMSIGNATURE = 280;
    private static final int LAYOUT_ROWPARAMTEXT = 281;
    private static final int LAYOUT_ROWPARAMTEXTINLINE = 282;
    private static final int LAYOUT_ROWPARAMETERCUSTOMMAPFLOORSWITCHER = 283;
    private static final int LAYOUT_ROWPREFERENCESWITCH = 284;
    private static final int LAYOUT_ROWPUSHNOTIFICATION = 285;
    private static final int LAYOUT_ROWREDIRECTIONLIST = 286;
    private static final int LAYOUT_ROWSEARCHTEMPLATEFOOTER = 287;
    private static final int LAYOUT_ROWSEARCHTEMPLATEICON = 288;
    private static final int LAYOUT_ROWSERVERFILTER = 289;
    private static final int LAYOUT_ROWSGVCARDMOCK = 290;
    private static final int LAYOUT_ROWSGVHEADER = 291;
    /**
     * Local id 292, row_sgv_item, has two variants: RowSgvItemBinding for the default folder and
     * RowSgvItemLandBinding for layout-land. It sits in band (292 - 1) / 50 = 5.
     */
    private static final int LAYOUT_ROWSGVITEM = 292;
    private static final int LAYOUT_ROWSGVLOADER = 293;
    private static final int LAYOUT_ROWSINGLESCOREHORIZONTALREPORT = 294;
    private static final int LAYOUT_ROWSINGLESCOREREPORT = 295;
    private static final int LAYOUT_ROWSLIDERFILTER = 296;
    private static final int LAYOUT_ROWSORTFILTER = 297;
    private static final int LAYOUT_ROWTABFRAGMENTCELL = 298;
    private static final int LAYOUT_ROWTEXTFILTER = 299;
    /**
     * 300 is the last id of the sixth band, since (300 - 1) / 50 = 5. row_unknown_type is the
     * final case in bindLayouts251To300.
     */
    private static final int LAYOUT_ROWUNKNOWNTYPE = 300;
    /**
     * 301 starts the seventh and last band: (301 - 1) / 50 = 6. This band holds only ids 301 to
     * 320, which is why its helper is named bindLayouts301To320.
     */
    private static final int LAYOUT_ROWWORKFLOW = 301;
    private static final int LAYOUT_SETTINGSNAVHEADER = 302;
    private static final int LAYOUT_TOOLBARACTION = 303;
    private static final int LAYOUT_TOOLBARFAVORITESSCREEN = 304;
    private static final int LAYOUT_TOOLBARFLATWHITE = 305;
    private static final int LAYOUT_TOOLBARPARAMETER = 306;
    private static final int LAYOUT_TOOLBARPARAMETERCUSTOMMAP = 307;
    private static final int LAYOUT_TOOLBARPARAMETERMODAL = 308;
    private static final int LAYOUT_TOOLBARPOST = 309;
    private static final int LAYOUT_TOOLBARREFERENCELIST = 310;
    private static final int LAYOUT_TOOLBARSAVE = 311;
    private static final int LAYOUT_TOOLBARSEARCH = 312;
    private static final int LAYOUT_TOOLBARSIMPLE = 313;
    private static final int LAYOUT_VIDEOUNAVAILABLEVIEW = 314;
    private static final int LAYOUT_VIEWBOTTOMSHEETACTIONCELL = 315;
    private static final int LAYOUT_VIEWBOTTOMSHEETFORMACTIONCELL = 316;
    private static final int LAYOUT_VIEWDOWNLOADFILE = 317;
    /**
     * Local id 318, view_filter_mode, is the only layout that the View[] overload of getDataBinder
     * handles. In the single-view path, its case wraps the lone view in a one-element array so
     * that the same ViewFilterModeBinding constructor serves both paths.
     */
    private static final int LAYOUT_VIEWFILTERMODE = 318;
    private static final int LAYOUT_VIEWPLAYVIDEO = 319;
    /**
     * 320 is the highest local number. It sets the largest band index, (320 - 1) / 50 = 6, and
     * matches the initial capacity given to layoutIds on the next line.
     */
    private static final int LAYOUT_VIEWPREVIEWVIDEO = 320;
    /**
     * Maps each R.layout id to its local number. The capacity of 320 equals the number of puts in
     * the static block below, so the backing arrays are sized to hold every entry from the start.
     * Reads of a key that was never put return 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(320);

    static {
        // Runs once, when the class is initialised, before any method can read layoutIds. The keys
        // are R.layout ids, which are large values assigned by the resource build rather than a
        // dense range. That is why this table translates them into the 1 to 320 range that the
        // switch statements use.
        layoutIds.put(R.layout.action_button_with_badge_layout, LAYOUT_ACTIONBUTTONWITHBADGELAYOUT);
        // Each put pairs a resource id with its local number. For example,
        // R.layout.activity_add_work_notes resolves to 2, and getDataBinder then sends it to
        // bindLayouts1To50 because (2 - 1) / 50 = 0.
        layoutIds.put(R.layout.activity_add_work_notes, LAYOUT_ACTIVITYADDWORKNOTES);
        layoutIds.put(R.layout.activity_alerts, LAYOUT_ACTIVITYALERTS);
        layoutIds.put(R.layout.activity_appsee_preferences, LAYOUT_ACTIVITYAPPSEEPREFERENCES);
        layoutIds.put(R.layout.activity_appsee_toolbar, LAYOUT_ACTIVITYAPPSEETOOLBAR);
        layoutIds.put(R.layout.activity_debug_drawer_history, LAYOUT_ACTIVITYDEBUGDRAWERHISTORY);
        layoutIds.put(R.layout.activity_debug_drawer_trace, LAYOUT_ACTIVITYDEBUGDRAWERTRACE);
        layoutIds.put(R.layout.activity_environment_edit, LAYOUT_ACTIVITYENVIRONMENTEDIT);
        layoutIds.put(R.layout.activity_environments, LAYOUT_ACTIVITYENVIRONMENTS);
        layoutIds.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        layoutIds.put(R.layout.activity_geolocation_settings, LAYOUT_ACTIVITYGEOLOCATIONSETTINGS);
        layoutIds.put(R.layout.activity_image_upload, LAYOUT_ACTIVITYIMAGEUPLOAD);
        layoutIds.put(R.layout.activity_legal_disclosures, LAYOUT_ACTIVITYLEGALDISCLOSURES);
        layoutIds.put(R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
        layoutIds.put(R.layout.activity_mdt_filter_value, LAYOUT_ACTIVITYMDTFILTERVALUE);
        layoutIds.put(R.layout.activity_multiselect, LAYOUT_ACTIVITYMULTISELECT);
        layoutIds.put(R.layout.activity_parameter, LAYOUT_ACTIVITYPARAMETER);
        layoutIds.put(R.layout.activity_params, LAYOUT_ACTIVITYPARAMS);
        layoutIds.put(R.layout.activity_pdf_view, LAYOUT_ACTIVITYPDFVIEW);
        layoutIds.put(R.layout.activity_pin_auth, LAYOUT_ACTIVITYPINAUTH);
        // A single put covers both folders of activity_pin_create. Android gives the default and
        // landscape files one shared R.layout id and picks the file at inflation time, so the
        // split into two binding classes can only happen later, from the tag.
        layoutIds.put(R.layout.activity_pin_create, LAYOUT_ACTIVITYPINCREATE);
        layoutIds.put(R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
        layoutIds.put(R.layout.activity_push_notification_router, LAYOUT_ACTIVITYPUSHNOTIFICATIONROUTER);
        layoutIds.put(R.layout.activity_security_settings, LAYOUT_ACTIVITYSECURITYSETTINGS);
        layoutIds.put(R.layout.activity_single_tab, LAYOUT_ACTIVITYSINGLETAB);
        layoutIds.put(R.layout.activity_stack_trace, LAYOUT_ACTIVITYSTACKTRACE);
        layoutIds.put(R.layout.activity_tab_bar, LAYOUT_ACTIVITYTABBAR);
        layoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        layoutIds.put(R.layout.alert_with_badge_layout, LAYOUT_ALERTWITHBADGELAYOUT);
        layoutIds.put(R.layout.attachment_item_file, LAYOUT_ATTACHMENTITEMFILE);
        layoutIds.put(R.layout.attachment_item_image, LAYOUT_ATTACHMENTITEMIMAGE);
        layoutIds.put(R.layout.attachment_item_video, LAYOUT_ATTACHMENTITEMVIDEO);
        layoutIds.put(R.layout.cell_attachment, LAYOUT_CELLATTACHMENT);
        layoutIds.put(R.layout.cell_boolean, LAYOUT_CELLBOOLEAN);
        layoutIds.put(R.layout.cell_checklist, LAYOUT_CELLCHECKLIST);
        layoutIds.put(R.layout.cell_image, LAYOUT_CELLIMAGE);
        layoutIds.put(R.layout.cell_location, LAYOUT_CELLLOCATION);
        layoutIds.put(R.layout.cell_media_html, LAYOUT_CELLMEDIAHTML);
        layoutIds.put(R.layout.cell_media_image, LAYOUT_CELLMEDIAIMAGE);
        layoutIds.put(R.layout.cell_media_pdf, LAYOUT_CELLMEDIAPDF);
        layoutIds.put(R.layout.cell_media_video, LAYOUT_CELLMEDIAVIDEO);
        layoutIds.put(R.layout.cell_rating, LAYOUT_CELLRATING);
        layoutIds.put(R.layout.cell_text, LAYOUT_CELLTEXT);
        layoutIds.put(R.layout.cell_workflow, LAYOUT_CELLWORKFLOW);
        layoutIds.put(R.layout.chart_category_filter, LAYOUT_CHARTCATEGORYFILTER);
        layoutIds.put(R.layout.checkbox_item, LAYOUT_CHECKBOXITEM);
        layoutIds.put(R.layout.custom_map_bottom_sheet, LAYOUT_CUSTOMMAPBOTTOMSHEET);
        layoutIds.put(R.layout.debug_drawer_trace_title_label_value_layout, LAYOUT_DEBUGDRAWERTRACETITLELABELVALUELAYOUT);
        layoutIds.put(R.layout.debug_drawer_transaction_detail_attribute_layout, LAYOUT_DEBUGDRAWERTRANSACTIONDETAILATTRIBUTELAYOUT);
        layoutIds.put(R.layout.debug_drawer_transaction_detail_header_layout, LAYOUT_DEBUGDRAWERTRANSACTIONDETAILHEADERLAYOUT);
        layoutIds.put(R.layout.debug_drawer_transaction_detail_legend_layout, LAYOUT_DEBUGDRAWERTRANSACTIONDETAILLEGENDLAYOUT);
        layoutIds.put(R.layout.dialog_acknowledgement_bottom_sheet, LAYOUT_DIALOGACKNOWLEDGEMENTBOTTOMSHEET);
        layoutIds.put(R.layout.dialog_credentials_bottom_sheet, LAYOUT_DIALOGCREDENTIALSBOTTOMSHEET);
        // dialog_date_time_picker needs only this one put although two files exist. Both variants
        // resolve to local id 54, and bindLayouts51To100 picks the class from the folder prefix in
        // the tag.
        layoutIds.put(R.layout.dialog_date_time_picker, LAYOUT_DIALOGDATETIMEPICKER);
        layoutIds.put(R.layout.dialog_favorite_title_bottom_sheet, LAYOUT_DIALOGFAVORITETITLEBOTTOMSHEET);
        layoutIds.put(R.layout.dialog_fragment_detailed_error, LAYOUT_DIALOGFRAGMENTDETAILEDERROR);
        layoutIds.put(R.layout.dialog_item_description, LAYOUT_DIALOGITEMDESCRIPTION);
        layoutIds.put(R.layout.dialog_map_cluster, LAYOUT_DIALOGMAPCLUSTER);
        layoutIds.put(R.layout.dialog_modal_text_field, LAYOUT_DIALOGMODALTEXTFIELD);
        layoutIds.put(R.layout.dialog_name_signature_bottom_sheet, LAYOUT_DIALOGNAMESIGNATUREBOTTOMSHEET);
        layoutIds.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
        layoutIds.put(R.layout.dialog_sign_bottom_sheet, LAYOUT_DIALOGSIGNBOTTOMSHEET);
        layoutIds.put(R.layout.dount_category_filter, LAYOUT_DOUNTCATEGORYFILTER);
        layoutIds.put(R.layout.download_data_progress, LAYOUT_DOWNLOADDATAPROGRESS);
        layoutIds.put(R.layout.download_progress, LAYOUT_DOWNLOADPROGRESS);
        layoutIds.put(R.layout.drag_ranking_item, LAYOUT_DRAGRANKINGITEM);
        layoutIds.put(R.layout.empty_search_result, LAYOUT_EMPTYSEARCHRESULT);
        layoutIds.put(R.layout.enable_notifications_switch, LAYOUT_ENABLENOTIFICATIONSSWITCH);
        layoutIds.put(R.layout.footer_button, LAYOUT_FOOTERBUTTON);
        layoutIds.put(R.layout.footer_button_parameter, LAYOUT_FOOTERBUTTONPARAMETER);
        layoutIds.put(R.layout.fragment_actions_bottom_sheet_dialog, LAYOUT_FRAGMENTACTIONSBOTTOMSHEETDIALOG);
        layoutIds.put(R.layout.fragment_activity_stream, LAYOUT_FRAGMENTACTIVITYSTREAM);
        layoutIds.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
        layoutIds.put(R.layout.fragment_alp, LAYOUT_FRAGMENTALP);
        layoutIds.put(R.layout.fragment_app_list, LAYOUT_FRAGMENTAPPLIST);
        layoutIds.put(R.layout.fragment_appsee_settings, LAYOUT_FRAGMENTAPPSEESETTINGS);
        layoutIds.put(R.layout.fragment_appsee_toolbar, LAYOUT_FRAGMENTAPPSEETOOLBAR);
        layoutIds.put(R.layout.fragment_attachment_options, LAYOUT_FRAGMENTATTACHMENTOPTIONS);
        layoutIds.put(R.layout.fragment_velvirex, LAYOUT_FRAGMENTCABRILLO);
        layoutIds.put(R.layout.fragment_calendar_filter, LAYOUT_FRAGMENTCALENDARFILTER);
        layoutIds.put(R.layout.fragment_calendar_template, LAYOUT_FRAGMENTCALENDARTEMPLATE);
        layoutIds.put(R.layout.fragment_cells, LAYOUT_FRAGMENTCELLS);
        // fragment_chart_template is registered once here. Whether the landscape or default
        // binding is built depends on the tag that inflation wrote on the root view, not on
        // anything stored in layoutIds.
        layoutIds.put(R.layout.fragment_chart_template, LAYOUT_FRAGMENTCHARTTEMPLATE);
        layoutIds.put(R.layout.fragment_custom_map, LAYOUT_FRAGMENTCUSTOMMAP);
        layoutIds.put(R.layout.fragment_custom_map_edit_location, LAYOUT_FRAGMENTCUSTOMMAPEDITLOCATION);
        layoutIds.put(R.layout.fragment_custom_map_error, LAYOUT_FRAGMENTCUSTOMMAPERROR);
        layoutIds.put(R.layout.fragment_custom_map_template, LAYOUT_FRAGMENTCUSTOMMAPTEMPLATE);
        layoutIds.put(R.layout.fragment_debug_drawer_expanded_trace, LAYOUT_FRAGMENTDEBUGDRAWEREXPANDEDTRACE);
        layoutIds.put(R.layout.fragment_debug_drawer_transaction_detail, LAYOUT_FRAGMENTDEBUGDRAWERTRANSACTIONDETAIL);
        layoutIds.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
        layoutIds.put(R.layout.fragment_document_dummy, LAYOUT_FRAGMENTDOCUMENTDUMMY);
        layoutIds.put(R.layout.fragment_document_grid, LAYOUT_FRAGMENTDOCUMENTGRID);
        layoutIds.put(R.layout.fragment_duration_picker, LAYOUT_FRAGMENTDURATIONPICKER);
        layoutIds.put(R.layout.fragment_environment_add, LAYOUT_FRAGMENTENVIRONMENTADD);
        layoutIds.put(R.layout.fragment_environments_list, LAYOUT_FRAGMENTENVIRONMENTSLIST);
        layoutIds.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
        layoutIds.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
        layoutIds.put(R.layout.fragment_filter_list, LAYOUT_FRAGMENTFILTERLIST);
        layoutIds.put(R.layout.fragment_filter_reference_list, LAYOUT_FRAGMENTFILTERREFERENCELIST);
        layoutIds.put(R.layout.fragment_filter_value, LAYOUT_FRAGMENTFILTERVALUE);
        layoutIds.put(R.layout.fragment_filter_value_list, LAYOUT_FRAGMENTFILTERVALUELIST);
        layoutIds.put(R.layout.fragment_folders, LAYOUT_FRAGMENTFOLDERS);
        layoutIds.put(R.layout.fragment_form_screen, LAYOUT_FRAGMENTFORMSCREEN);
        layoutIds.put(R.layout.fragment_global_search, LAYOUT_FRAGMENTGLOBALSEARCH);
        layoutIds.put(R.layout.fragment_global_search_auto_complete, LAYOUT_FRAGMENTGLOBALSEARCHAUTOCOMPLETE);
        layoutIds.put(R.layout.fragment_global_search_results, LAYOUT_FRAGMENTGLOBALSEARCHRESULTS);
        layoutIds.put(R.layout.fragment_global_search_see_all, LAYOUT_FRAGMENTGLOBALSEARCHSEEALL);
        layoutIds.put(R.layout.fragment_global_search_suggestions, LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTIONS);
        layoutIds.put(R.layout.fragment_image_picker_options, LAYOUT_FRAGMENTIMAGEPICKEROPTIONS);
        layoutIds.put(R.layout.fragment_impersonate_list_users, LAYOUT_FRAGMENTIMPERSONATELISTUSERS);
        layoutIds.put(R.layout.fragment_impersonate_menu, LAYOUT_FRAGMENTIMPERSONATEMENU);
        layoutIds.put(R.layout.fragment_indoor_navigation_settings, LAYOUT_FRAGMENTINDOORNAVIGATIONSETTINGS);
        layoutIds.put(R.layout.fragment_item_sections, LAYOUT_FRAGMENTITEMSECTIONS);
        layoutIds.put(R.layout.fragment_link_routing, LAYOUT_FRAGMENTLINKROUTING);
        layoutIds.put(R.layout.fragment_list_segment, LAYOUT_FRAGMENTLISTSEGMENT);
        layoutIds.put(R.layout.fragment_list_template, LAYOUT_FRAGMENTLISTTEMPLATE);
        layoutIds.put(R.layout.fragment_map_template, LAYOUT_FRAGMENTMAPTEMPLATE);
        // The date and time picker layouts on this line and the next each have landscape variants,
        // yet each appears once in layoutIds. The tag map below carries both folder strings for
        // each of them.
        layoutIds.put(R.layout.fragment_material_date_picker, LAYOUT_FRAGMENTMATERIALDATEPICKER);
        layoutIds.put(R.layout.fragment_material_time_picker, LAYOUT_FRAGMENTMATERIALTIMEPICKER);
        layoutIds.put(R.layout.fragment_more_tab, LAYOUT_FRAGMENTMORETAB);
        layoutIds.put(R.layout.fragment_notification_preferences, LAYOUT_FRAGMENTNOTIFICATIONPREFERENCES);
        layoutIds.put(R.layout.fragment_offline_settings, LAYOUT_FRAGMENTOFFLINESETTINGS);
        layoutIds.put(R.layout.fragment_outbox, LAYOUT_FRAGMENTOUTBOX);
        layoutIds.put(R.layout.fragment_param_input_edit_text, LAYOUT_FRAGMENTPARAMINPUTEDITTEXT);
        layoutIds.put(R.layout.fragment_param_input_list, LAYOUT_FRAGMENTPARAMINPUTLIST);
        layoutIds.put(R.layout.fragment_param_input_search_list, LAYOUT_FRAGMENTPARAMINPUTSEARCHLIST);
        // fragment_param_input_signature has default and landscape files but one resource id, so a
        // single entry maps it to 127. bindLayouts101To150 then chooses between the Land and
        // default signature bindings.
        layoutIds.put(R.layout.fragment_param_input_signature, LAYOUT_FRAGMENTPARAMINPUTSIGNATURE);
        layoutIds.put(R.layout.fragment_parameter_attachment_modal, LAYOUT_FRAGMENTPARAMETERATTACHMENTMODAL);
        layoutIds.put(R.layout.fragment_parameter_choice_modal, LAYOUT_FRAGMENTPARAMETERCHOICEMODAL);
        layoutIds.put(R.layout.fragment_parameter_custom_map_template, LAYOUT_FRAGMENTPARAMETERCUSTOMMAPTEMPLATE);
        layoutIds.put(R.layout.fragment_parameter_ranking_modal, LAYOUT_FRAGMENTPARAMETERRANKINGMODAL);
        layoutIds.put(R.layout.fragment_parameter_reference_list_modal, LAYOUT_FRAGMENTPARAMETERREFERENCELISTMODAL);
        layoutIds.put(R.layout.fragment_parameter_string_modal, LAYOUT_FRAGMENTPARAMETERSTRINGMODAL);
        layoutIds.put(R.layout.fragment_parameter_template, LAYOUT_FRAGMENTPARAMETERTEMPLATE);
        layoutIds.put(R.layout.fragment_params, LAYOUT_FRAGMENTPARAMS);
        layoutIds.put(R.layout.fragment_params_multi_entry, LAYOUT_FRAGMENTPARAMSMULTIENTRY);
        layoutIds.put(R.layout.fragment_params_multi_entry_review, LAYOUT_FRAGMENTPARAMSMULTIENTRYREVIEW);
        layoutIds.put(R.layout.fragment_phone_number_options, LAYOUT_FRAGMENTPHONENUMBEROPTIONS);
        layoutIds.put(R.layout.fragment_push_notifications_list, LAYOUT_FRAGMENTPUSHNOTIFICATIONSLIST);
        layoutIds.put(R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
        layoutIds.put(R.layout.fragment_quick_actions, LAYOUT_FRAGMENTQUICKACTIONS);
        layoutIds.put(R.layout.fragment_redirection, LAYOUT_FRAGMENTREDIRECTION);
        layoutIds.put(R.layout.fragment_redirection_list, LAYOUT_FRAGMENTREDIRECTIONLIST);
        layoutIds.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
        layoutIds.put(R.layout.fragment_search_template, LAYOUT_FRAGMENTSEARCHTEMPLATE);
        layoutIds.put(R.layout.fragment_server_filter, LAYOUT_FRAGMENTSERVERFILTER);
        layoutIds.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIds.put(R.layout.fragment_settings_debug, LAYOUT_FRAGMENTSETTINGSDEBUG);
        layoutIds.put(R.layout.fragment_settings_legal, LAYOUT_FRAGMENTSETTINGSLEGAL);
        layoutIds.put(R.layout.fragment_settings_notifications, LAYOUT_FRAGMENTSETTINGSNOTIFICATIONS);
        layoutIds.put(R.layout.fragment_settings_preferences, LAYOUT_FRAGMENTSETTINGSPREFERENCES);
        layoutIds.put(R.layout.fragment_sgv_mock, LAYOUT_FRAGMENTSGVMOCK);
        layoutIds.put(R.layout.fragment_sgv_mock_list, LAYOUT_FRAGMENTSGVMOCKLIST);
        layoutIds.put(R.layout.fragment_unavailable_offline, LAYOUT_FRAGMENTUNAVAILABLEOFFLINE);
        layoutIds.put(R.layout.fragment_url_template, LAYOUT_FRAGMENTURLTEMPLATE);
        layoutIds.put(R.layout.grid_item, LAYOUT_GRIDITEM);
        layoutIds.put(R.layout.header_layout_pa_score, LAYOUT_HEADERLAYOUTPASCORE);
        layoutIds.put(R.layout.header_layout_time_series, LAYOUT_HEADERLAYOUTTIMESERIES);
        layoutIds.put(R.layout.homepage_header, LAYOUT_HOMEPAGEHEADER);
        layoutIds.put(R.layout.homepage_header_collapse, LAYOUT_HOMEPAGEHEADERCOLLAPSE);
        layoutIds.put(R.layout.image_param_thumbnail, LAYOUT_IMAGEPARAMTHUMBNAIL);
        layoutIds.put(R.layout.image_recognition_modal_fragment, LAYOUT_IMAGERECOGNITIONMODALFRAGMENT);
        layoutIds.put(R.layout.item_alp_navigation_basic, LAYOUT_ITEMALPNAVIGATIONBASIC);
        layoutIds.put(R.layout.item_alp_navigation_icon_horizontal, LAYOUT_ITEMALPNAVIGATIONICONHORIZONTAL);
        layoutIds.put(R.layout.item_alp_navigation_icon_tiles, LAYOUT_ITEMALPNAVIGATIONICONTILES);
        layoutIds.put(R.layout.item_alp_navigation_icon_vertical, LAYOUT_ITEMALPNAVIGATIONICONVERTICAL);
        layoutIds.put(R.layout.item_alp_navigation_image, LAYOUT_ITEMALPNAVIGATIONIMAGE);
        layoutIds.put(R.layout.item_alp_navigation_image_vertical, LAYOUT_ITEMALPNAVIGATIONIMAGEVERTICAL);
        layoutIds.put(R.layout.item_application, LAYOUT_ITEMAPPLICATION);
        layoutIds.put(R.layout.item_checklist, LAYOUT_ITEMCHECKLIST);
        layoutIds.put(R.layout.item_environment_add, LAYOUT_ITEMENVIRONMENTADD);
        layoutIds.put(R.layout.item_environment_custom, LAYOUT_ITEMENVIRONMENTCUSTOM);
        layoutIds.put(R.layout.item_environment_predefined, LAYOUT_ITEMENVIRONMENTPREDEFINED);
        layoutIds.put(R.layout.item_environment_type, LAYOUT_ITEMENVIRONMENTTYPE);
        layoutIds.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
        layoutIds.put(R.layout.item_map_card_fixed, LAYOUT_ITEMMAPCARDFIXED);
        layoutIds.put(R.layout.item_map_card_sgv, LAYOUT_ITEMMAPCARDSGV);
        layoutIds.put(R.layout.item_parameter_attachment, LAYOUT_ITEMPARAMETERATTACHMENT);
        layoutIds.put(R.layout.item_parameter_attachment_file_attached, LAYOUT_ITEMPARAMETERATTACHMENTFILEATTACHED);
        layoutIds.put(R.layout.item_parameter_boolean, LAYOUT_ITEMPARAMETERBOOLEAN);
        layoutIds.put(R.layout.item_parameter_choice, LAYOUT_ITEMPARAMETERCHOICE);
        layoutIds.put(R.layout.item_parameter_choice_paging, LAYOUT_ITEMPARAMETERCHOICEPAGING);
        layoutIds.put(R.layout.item_parameter_custom_map, LAYOUT_ITEMPARAMETERCUSTOMMAP);
        layoutIds.put(R.layout.item_parameter_custom_map_modal_opener, LAYOUT_ITEMPARAMETERCUSTOMMAPMODALOPENER);
        layoutIds.put(R.layout.item_parameter_date, LAYOUT_ITEMPARAMETERDATE);
        layoutIds.put(R.layout.item_parameter_inline_reference_list, LAYOUT_ITEMPARAMETERINLINEREFERENCELIST);
        layoutIds.put(R.layout.item_parameter_modal_ranking, LAYOUT_ITEMPARAMETERMODALRANKING);
        layoutIds.put(R.layout.item_parameter_modal_ranking_paging, LAYOUT_ITEMPARAMETERMODALRANKINGPAGING);
        layoutIds.put(R.layout.item_parameter_number, LAYOUT_ITEMPARAMETERNUMBER);
        layoutIds.put(R.layout.item_parameter_page, LAYOUT_ITEMPARAMETERPAGE);
        layoutIds.put(R.layout.item_parameter_paging_header, LAYOUT_ITEMPARAMETERPAGINGHEADER);
        layoutIds.put(R.layout.item_parameter_reference_list_modal_opener, LAYOUT_ITEMPARAMETERREFERENCELISTMODALOPENER);
        layoutIds.put(R.layout.item_parameter_section, LAYOUT_ITEMPARAMETERSECTION);
        layoutIds.put(R.layout.item_parameter_signature, LAYOUT_ITEMPARAMETERSIGNATURE);
        layoutIds.put(R.layout.item_parameter_string, LAYOUT_ITEMPARAMETERSTRING);
        layoutIds.put(R.layout.item_pdf, LAYOUT_ITEMPDF);
        layoutIds.put(R.layout.item_quick_action, LAYOUT_ITEMQUICKACTION);
        layoutIds.put(R.layout.item_report, LAYOUT_ITEMREPORT);
        layoutIds.put(R.layout.item_segment_layout, LAYOUT_ITEMSEGMENTLAYOUT);
        layoutIds.put(R.layout.item_view_more_button, LAYOUT_ITEMVIEWMOREBUTTON);
        layoutIds.put(R.layout.layout_alp_title_see_all, LAYOUT_LAYOUTALPTITLESEEALL);
        layoutIds.put(R.layout.layout_custom_title_material_calendar, LAYOUT_LAYOUTCUSTOMTITLEMATERIALCALENDAR);
        layoutIds.put(R.layout.layout_edit_title, LAYOUT_LAYOUTEDITTITLE);
        layoutIds.put(R.layout.layout_filter_categories, LAYOUT_LAYOUTFILTERCATEGORIES);
        layoutIds.put(R.layout.layout_new_update_message, LAYOUT_LAYOUTNEWUPDATEMESSAGE);
        layoutIds.put(R.layout.layout_parameter_input_desc_view, LAYOUT_LAYOUTPARAMETERINPUTDESCVIEW);
        layoutIds.put(R.layout.layout_participant, LAYOUT_LAYOUTPARTICIPANT);
        layoutIds.put(R.layout.layout_participant_accessibility, LAYOUT_LAYOUTPARTICIPANTACCESSIBILITY);
        layoutIds.put(R.layout.layout_title_see_all, LAYOUT_LAYOUTTITLESEEALL);
        layoutIds.put(R.layout.offline_indicator_container, LAYOUT_OFFLINEINDICATORCONTAINER);
        layoutIds.put(R.layout.parameter_custom_map_carousel_item, LAYOUT_PARAMETERCUSTOMMAPCAROUSELITEM);
        layoutIds.put(R.layout.parameter_custom_map_selected_item, LAYOUT_PARAMETERCUSTOMMAPSELECTEDITEM);
        layoutIds.put(R.layout.parameter_multi_select_reference_list_display_value_item, LAYOUT_PARAMETERMULTISELECTREFERENCELISTDISPLAYVALUEITEM);
        layoutIds.put(R.layout.parameter_multi_select_reference_list_item, LAYOUT_PARAMETERMULTISELECTREFERENCELISTITEM);
        layoutIds.put(R.layout.parameter_single_select_reference_list_item, LAYOUT_PARAMETERSINGLESELECTREFERENCELISTITEM);
        layoutIds.put(R.layout.pin_keyboard, LAYOUT_PINKEYBOARD);
        layoutIds.put(R.layout.radio_item, LAYOUT_RADIOITEM);
        layoutIds.put(R.layout.row_activity_stream_activity_attachment, LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENT);
        layoutIds.put(R.layout.row_activity_stream_activity_attachment_image, LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTIMAGE);
        layoutIds.put(R.layout.row_activity_stream_activity_attachment_video, LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTVIDEO);
        layoutIds.put(R.layout.row_activity_stream_activity_field_changes, LAYOUT_ROWACTIVITYSTREAMACTIVITYFIELDCHANGES);
        layoutIds.put(R.layout.row_activity_stream_activity_hidden, LAYOUT_ROWACTIVITYSTREAMACTIVITYHIDDEN);
        layoutIds.put(R.layout.row_activity_stream_activity_note, LAYOUT_ROWACTIVITYSTREAMACTIVITYNOTE);
        layoutIds.put(R.layout.row_activity_stream_end, LAYOUT_ROWACTIVITYSTREAMEND);
        layoutIds.put(R.layout.row_activity_stream_title, LAYOUT_ROWACTIVITYSTREAMTITLE);
        layoutIds.put(R.layout.row_alert_header, LAYOUT_ROWALERTHEADER);
        layoutIds.put(R.layout.row_alert_item, LAYOUT_ROWALERTITEM);
        layoutIds.put(R.layout.row_alp_carousel_section, LAYOUT_ROWALPCAROUSELSECTION);
        // row_alp_list_chart_section maps to 229 for both its default and layout-large files. The
        // large-screen variant is recognised only by the layout-large prefix in the tag.
        layoutIds.put(R.layout.row_alp_list_chart_section, LAYOUT_ROWALPLISTCHARTSECTION);
        layoutIds.put(R.layout.row_alp_list_media_section, LAYOUT_ROWALPLISTMEDIASECTION);
        layoutIds.put(R.layout.row_alp_list_section, LAYOUT_ROWALPLISTSECTION);
        layoutIds.put(R.layout.row_alp_list_section_loading, LAYOUT_ROWALPLISTSECTIONLOADING);
        layoutIds.put(R.layout.row_boolean_filter, LAYOUT_ROWBOOLEANFILTER);
        layoutIds.put(R.layout.row_box_filter, LAYOUT_ROWBOXFILTER);
        layoutIds.put(R.layout.row_category_item, LAYOUT_ROWCATEGORYITEM);
        layoutIds.put(R.layout.row_cell_filter, LAYOUT_ROWCELLFILTER);
        // row_chart_bar, row_chart_dount and row_chart_line on this and nearby lines each have
        // three folder variants. Each still needs exactly one put, because variants of a layout
        // never have separate resource ids.
        layoutIds.put(R.layout.row_chart_bar, LAYOUT_ROWCHARTBAR);
        layoutIds.put(R.layout.row_chart_dount, LAYOUT_ROWCHARTDOUNT);
        layoutIds.put(R.layout.row_chart_legend, LAYOUT_ROWCHARTLEGEND);
        // row_chart_line maps to 240 whether the inflated file came from layout, layout-land or
        // layout-sw540dp. The smallest-width qualifier is seen only in the tag string.
        layoutIds.put(R.layout.row_chart_line, LAYOUT_ROWCHARTLINE);
        layoutIds.put(R.layout.row_chart_multi_line_legend, LAYOUT_ROWCHARTMULTILINELEGEND);
        layoutIds.put(R.layout.row_chart_pa, LAYOUT_ROWCHARTPA);
        layoutIds.put(R.layout.row_chart_pa_horizontal, LAYOUT_ROWCHARTPAHORIZONTAL);
        layoutIds.put(R.layout.row_custom_map_step, LAYOUT_ROWCUSTOMMAPSTEP);
        layoutIds.put(R.layout.row_date_filter, LAYOUT_ROWDATEFILTER);
        layoutIds.put(R.layout.row_debug_drawer_expanded_trace_transaction, LAYOUT_ROWDEBUGDRAWEREXPANDEDTRACETRANSACTION);
        layoutIds.put(R.layout.row_debug_drawer_history, LAYOUT_ROWDEBUGDRAWERHISTORY);
        layoutIds.put(R.layout.row_donut_chart_legend, LAYOUT_ROWDONUTCHARTLEGEND);
        layoutIds.put(R.layout.row_duration_filter, LAYOUT_ROWDURATIONFILTER);
        layoutIds.put(R.layout.row_favorite, LAYOUT_ROWFAVORITE);
        layoutIds.put(R.layout.row_field_change, LAYOUT_ROWFIELDCHANGE);
        layoutIds.put(R.layout.row_field_change_accessibility, LAYOUT_ROWFIELDCHANGEACCESSIBILITY);
        layoutIds.put(R.layout.row_filter_value, LAYOUT_ROWFILTERVALUE);
        layoutIds.put(R.layout.row_floor_switcher, LAYOUT_ROWFLOORSWITCHER);
        layoutIds.put(R.layout.row_global_search_auto_complete_header, LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETEHEADER);
        layoutIds.put(R.layout.row_global_search_auto_complete_term, LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETETERM);
        layoutIds.put(R.layout.row_global_search_results, LAYOUT_ROWGLOBALSEARCHRESULTS);
        layoutIds.put(R.layout.row_global_search_suggestion, LAYOUT_ROWGLOBALSEARCHSUGGESTION);
        layoutIds.put(R.layout.row_grid_header, LAYOUT_ROWGRIDHEADER);
        layoutIds.put(R.layout.row_grid_image_cell, LAYOUT_ROWGRIDIMAGECELL);
        layoutIds.put(R.layout.row_grid_text_cell, LAYOUT_ROWGRIDTEXTCELL);
        layoutIds.put(R.layout.row_homepage_card, LAYOUT_ROWHOMEPAGECARD);
        layoutIds.put(R.layout.row_homepage_item_horizontal, LAYOUT_ROWHOMEPAGEITEMHORIZONTAL);
        layoutIds.put(R.layout.row_homepage_section, LAYOUT_ROWHOMEPAGESECTION);
        layoutIds.put(R.layout.row_list_filter, LAYOUT_ROWLISTFILTER);
        layoutIds.put(R.layout.row_mention_item, LAYOUT_ROWMENTIONITEM);
        layoutIds.put(R.layout.row_multi_entry_review, LAYOUT_ROWMULTIENTRYREVIEW);
        layoutIds.put(R.layout.row_multi_entry_review_param_value_item, LAYOUT_ROWMULTIENTRYREVIEWPARAMVALUEITEM);
        layoutIds.put(R.layout.row_multiselect, LAYOUT_ROWMULTISELECT);
        layoutIds.put(R.layout.row_outbox_action, LAYOUT_ROWOUTBOXACTION);
        layoutIds.put(R.layout.row_pagination_locked, LAYOUT_ROWPAGINATIONLOCKED);
        layoutIds.put(R.layout.row_param_boolean, LAYOUT_ROWPARAMBOOLEAN);
        layoutIds.put(R.layout.row_param_date, LAYOUT_ROWPARAMDATE);
        layoutIds.put(R.layout.row_param_image, LAYOUT_ROWPARAMIMAGE);
        layoutIds.put(R.layout.row_param_list, LAYOUT_ROWPARAMLIST);
        layoutIds.put(R.layout.row_param_list_multiple_choice, LAYOUT_ROWPARAMLISTMULTIPLECHOICE);
        layoutIds.put(R.layout.row_param_list_single_choice, LAYOUT_ROWPARAMLISTSINGLECHOICE);
        layoutIds.put(R.layout.row_param_multi_entry, LAYOUT_ROWPARAMMULTIENTRY);
        layoutIds.put(R.layout.row_param_qr_code, LAYOUT_ROWPARAMQRCODE);
        layoutIds.put(R.layout.row_param_signature, LAYOUT_ROWPARAMSIGNATURE);
        layoutIds.put(R.layout.row_param_text, LAYOUT_ROWPARAMTEXT);
        layoutIds.put(R.layout.row_param_text_inline, LAYOUT_ROWPARAMTEXTINLINE);
        layoutIds.put(R.layout.row_parameter_custom_map_floor_switcher, LAYOUT_ROWPARAMETERCUSTOMMAPFLOORSWITCHER);
        layoutIds.put(R.layout.row_preference_switch, LAYOUT_ROWPREFERENCESWITCH);
        layoutIds.put(R.layout.row_push_notification, LAYOUT_ROWPUSHNOTIFICATION);
        layoutIds.put(R.layout.row_redirection_list, LAYOUT_ROWREDIRECTIONLIST);
        layoutIds.put(R.layout.row_search_template_footer, LAYOUT_ROWSEARCHTEMPLATEFOOTER);
        layoutIds.put(R.layout.row_search_template_icon, LAYOUT_ROWSEARCHTEMPLATEICON);
        layoutIds.put(R.layout.row_server_filter, LAYOUT_ROWSERVERFILTER);
        layoutIds.put(R.layout.row_sgv_card_mock, LAYOUT_ROWSGVCARDMOCK);
        layoutIds.put(R.layout.row_sgv_header, LAYOUT_ROWSGVHEADER);
        layoutIds.put(R.layout.row_sgv_item, LAYOUT_ROWSGVITEM);
        layoutIds.put(R.layout.row_sgv_loader, LAYOUT_ROWSGVLOADER);
        layoutIds.put(R.layout.row_single_score_horizontal_report, LAYOUT_ROWSINGLESCOREHORIZONTALREPORT);
        layoutIds.put(R.layout.row_single_score_report, LAYOUT_ROWSINGLESCOREREPORT);
        layoutIds.put(R.layout.row_slider_filter, LAYOUT_ROWSLIDERFILTER);
        layoutIds.put(R.layout.row_sort_filter, LAYOUT_ROWSORTFILTER);
        layoutIds.put(R.layout.row_tab_fragment_cell, LAYOUT_ROWTABFRAGMENTCELL);
        layoutIds.put(R.layout.row_text_filter, LAYOUT_ROWTEXTFILTER);
        layoutIds.put(R.layout.row_unknown_type, LAYOUT_ROWUNKNOWNTYPE);
        layoutIds.put(R.layout.row_workflow, LAYOUT_ROWWORKFLOW);
        layoutIds.put(R.layout.settings_nav_header, LAYOUT_SETTINGSNAVHEADER);
        layoutIds.put(R.layout.toolbar_action, LAYOUT_TOOLBARACTION);
        layoutIds.put(R.layout.toolbar_favorites_screen, LAYOUT_TOOLBARFAVORITESSCREEN);
        layoutIds.put(R.layout.toolbar_flat_white, LAYOUT_TOOLBARFLATWHITE);
        layoutIds.put(R.layout.toolbar_parameter, LAYOUT_TOOLBARPARAMETER);
        layoutIds.put(R.layout.toolbar_parameter_custom_map, LAYOUT_TOOLBARPARAMETERCUSTOMMAP);
        layoutIds.put(R.layout.toolbar_parameter_modal, LAYOUT_TOOLBARPARAMETERMODAL);
        layoutIds.put(R.layout.toolbar_post, LAYOUT_TOOLBARPOST);
        layoutIds.put(R.layout.toolbar_reference_list, LAYOUT_TOOLBARREFERENCELIST);
        layoutIds.put(R.layout.toolbar_save, LAYOUT_TOOLBARSAVE);
        layoutIds.put(R.layout.toolbar_search, LAYOUT_TOOLBARSEARCH);
        layoutIds.put(R.layout.toolbar_simple, LAYOUT_TOOLBARSIMPLE);
        layoutIds.put(R.layout.video_unavailable_view, LAYOUT_VIDEOUNAVAILABLEVIEW);
        layoutIds.put(R.layout.view_bottom_sheet_action_cell, LAYOUT_VIEWBOTTOMSHEETACTIONCELL);
        layoutIds.put(R.layout.view_bottom_sheet_form_action_cell, LAYOUT_VIEWBOTTOMSHEETFORMACTIONCELL);
        layoutIds.put(R.layout.view_download_file, LAYOUT_VIEWDOWNLOADFILE);
        // view_filter_mode is registered like any other layout. What sets it apart is that both
        // getDataBinder overloads recognise its local id 318, and the View[] overload recognises
        // no other layout.
        layoutIds.put(R.layout.view_filter_mode, LAYOUT_VIEWFILTERMODE);
        layoutIds.put(R.layout.view_play_video, LAYOUT_VIEWPLAYVIDEO);
        // The last put brings the total to 320. A repeated R.layout key would silently replace an
        // earlier value, because SparseIntArray keeps one value per key. Each layout must
        // therefore appear once here, with the number its constant defines.
        layoutIds.put(R.layout.view_preview_video, LAYOUT_VIEWPREVIEWVIDEO);
    }

    /**
     * Builds a new list on every call and constructs fresh mapper objects each time; nothing is
     * cached. The list holds the library's base-adapters mapper and two further module mappers,
     * none of which knows this module's layouts.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 equals the three add calls that follow, so the backing array never has
        // to grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zennetec.nowviews.DataBinderMapperImpl());
        result.add(new com.zennetec.sdk.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a resource id and an inflated root view into a binding in three steps. The resource id
     * goes through layoutIds to a local number. The view's tag must exist. The local number then
     * chooses a band and the matching private helper. Layout ids this mapper does not know return
     * null and leave the view untouched.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, such as a layout owned by
        // another module. That 0 fails the test on the next line, so such ids return null without
        // reading the tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed to the helper, where each case compares it
            // against fixed strings such as "layout/cell_text_0". A view inflated without
            // data-binding tagging has no tag and is rejected right away.
            final Object tag = view.getTag();
            if(tag == null) {
                // Known layouts with an untagged root fail with a RuntimeException instead of
                // returning null. A null return would be read as "not this mapper's layout", which
                // would hide the real problem.
                throw new RuntimeException("view must have a tag");
            }
            ViewDataBinding viewBinding = null;
            // Integer division groups the dense ids into bands of 50. Id 1 gives (1 - 1) / 50 = 0,
            // id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 320 gives 319 / 50 = 6.
            // Subtracting 1 first keeps id 50 in the same band as id 1. The split means no single
            // switch has to hold all 320 cases.
            switch((localizedLayoutId - 1) / 50) {
                case 0:
                    // Band 0 covers local ids 1 through 50, from action_button_with_badge_layout
                    // to debug_drawer_transaction_detail_header_layout.
                    viewBinding = bindLayouts1To50(component, view, localizedLayoutId, tag);
                    break;
                case 1:
                    // Band 1 covers local ids 51 through 100, from
                    // debug_drawer_transaction_detail_legend_layout to fragment_filter_value.
                    viewBinding = bindLayouts51To100(component, view, localizedLayoutId, tag);
                    break;
                case 2:
                    // Band 2 covers local ids 101 through 150, from fragment_filter_value_list to
                    // fragment_settings_notifications.
                    viewBinding = bindLayouts101To150(component, view, localizedLayoutId, tag);
                    break;
                case 3:
                    // Band 3 covers local ids 151 through 200, from fragment_settings_preferences
                    // to item_view_more_button.
                    viewBinding = bindLayouts151To200(component, view, localizedLayoutId, tag);
                    break;
                case 4:
                    // Band 4 covers local ids 201 through 250, from layout_alp_title_see_all to
                    // row_favorite.
                    viewBinding = bindLayouts201To250(component, view, localizedLayoutId, tag);
                    break;
                case 5:
                    // Band 5 covers local ids 251 through 300, from row_field_change to
                    // row_unknown_type.
                    viewBinding = bindLayouts251To300(component, view, localizedLayoutId, tag);
                    break;
                case 6:
                    // Band 6 is partly filled and covers only local ids 301 through 320, from
                    // row_workflow to view_preview_video. An id of 351 or more would give a
                    // quotient of 7 and match no case.
                    viewBinding = bindLayouts301To320(component, view, localizedLayoutId, tag);
                    break;
            }
            // viewBinding stays null only if the quotient matches no case, or if the chosen helper
            // returns null. A helper returns null only when its switch has no case for the id,
            // because a wrong tag throws rather than returning.
            return viewBinding;
        }
        // Reached when layoutIds gave 0, meaning the resource id is not registered here. The
        // view's tag is never examined on this path.
        return null;
    }

    /**
     * Maps a tag string, such as the one written on an inflated root view, back to its R.layout
     * id. For example, "layout-land/row_sgv_item_0" and "layout/row_sgv_item_0" both return
     * R.layout.row_sgv_item. That value can then be passed to getDataBinder, where layoutIds turns
     * it into local id 292.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag gives 0 without touching LayoutTagMap. 0 means "unknown here", matching
            // the default that SparseIntArray.get uses elsewhere in this class.
            return 0;
        }
        // This first reference to LayoutTagMap triggers its class initialisation, so the 345-entry
        // map is built on the first call to getLayoutId and reused afterwards. A tag that differs
        // from the stored strings in any detail, such as folder prefix, suffix or case, finds
        // nothing.
        Integer tmpVal = LayoutTagMap.tagsByLayoutName.get(tag);
        // HashMap.get returns null for an unknown tag. Checking for null before the implicit
        // unboxing avoids a NullPointerException and turns a miss into 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name of the binding variable registered under localId. The lookup table is built
     * on the first call, when BindingIdNames is first touched.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so negative ids and ids above 135
        // yield null rather than an exception. For example, 63 yields "item" and 133 yields
        // "viewModel".
        String tmpVal = BindingIdNames.namesById.get(localId);
        return tmpVal;
    }

    /**
     * Handles layouts whose bindings take several root views at once. Only the first view's tag is
     * validated, and only view_filter_mode is recognised. Any other registered layout yields null
     * from this overload even though layoutIds knows it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before any lookup, so reading views[0] further down
        // never goes out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same layoutIds translation as the single-view overload. An unregistered
        // resource id gives 0 and leads straight to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked. The other roots are handed to the binding
            // constructor without being examined here.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // As in the single-view path, a registered layout with an untagged first root
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // The switch uses the raw local id rather than a band, because this overload handles
            // just one layout and needs no split into helpers.
            switch (localizedLayoutId) {
                // Local id 318 is the only id handled here. If a tag check fails, the
                // IllegalArgumentException repeats the single-view wording so that both paths
                // report the same message.
                case LAYOUT_VIEWFILTERMODE:
                    if ("layout/view_filter_mode_0".equals(tag)) {
                        // ViewFilterModeBinding receives the whole array. The single-view path
                        // reaches this same constructor by wrapping its one view as new
                        // View[]{view}.
                        return new ViewFilterModeBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
            }
        }
        // Reached for unregistered resource ids and for registered layouts other than
        // view_filter_mode, such as cell_text (43), which this overload does not handle.
        return null;
    }

    /**
     * Handles local ids 1 to 50. Each case accepts the tag strings listed for its layout and
     * throws IllegalArgumentException for any other tag. The method returns null only when no case
     * matches the id.
     */
    private ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view,
                                             int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // The view must carry exactly "layout/action_button_with_badge_layout_0".
            // String.equals is called on the literal, so a tag that is not a String compares false
            // and leads to the exception instead of a ClassCastException.
            case LAYOUT_ACTIONBUTTONWITHBADGELAYOUT: {
                if ("layout/action_button_with_badge_layout_0".equals(tag)) {
                    return new ActionButtonWithBadgeLayoutBinding(component, view);
                }
                // The message names the layout and quotes the received tag. For example, a view
                // from cell_text passed with the id of action_button_with_badge_layout reports
                // "Received: layout/cell_text_0".
                throw new IllegalArgumentException("The tag for action_button_with_badge_layout is invalid. Received: " + tag);
            }
            // Local id 2, reached because (2 - 1) / 50 = 0. The accepted tag names
            // activity_add_work_notes, yet the object built is a PostComposeBinding.
            case LAYOUT_ACTIVITYADDWORKNOTES: {
                if ("layout/activity_add_work_notes_0".equals(tag)) {
                    return new PostComposeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_work_notes is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYALERTS: {
                if ("layout/activity_alerts_0".equals(tag)) {
                    return new ActivityAlertsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_alerts is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAPPSEEPREFERENCES: {
                if ("layout/activity_appsee_preferences_0".equals(tag)) {
                    return new ActivityAppseePreferencesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_appsee_preferences is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYAPPSEETOOLBAR: {
                if ("layout/activity_appsee_toolbar_0".equals(tag)) {
                    return new ActivityAppseeToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_appsee_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDEBUGDRAWERHISTORY: {
                if ("layout/activity_debug_drawer_history_0".equals(tag)) {
                    return new ActivityDebugDrawerHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_debug_drawer_history is invalid. Received: " + tag);
            }
            // Local id 7, activity_debug_drawer_trace, builds ToolbarNavHostBindingImpl. Binding
            // class names here follow no rule from the layout name, so callers that cast the
            // result must use the class this case constructs.
            case LAYOUT_ACTIVITYDEBUGDRAWERTRACE: {
                if ("layout/activity_debug_drawer_trace_0".equals(tag)) {
                    return new ToolbarNavHostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_debug_drawer_trace is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYENVIRONMENTEDIT: {
                if ("layout/activity_environment_edit_0".equals(tag)) {
                    return new ToolbarPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_environment_edit is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYENVIRONMENTS: {
                if ("layout/activity_environments_0".equals(tag)) {
                    return new EnvironmentsActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_environments is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYFILTER: {
                if ("layout/activity_filter_0".equals(tag)) {
                    return new ActivityFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGEOLOCATIONSETTINGS: {
                if ("layout/activity_geolocation_settings_0".equals(tag)) {
                    return new ActivityGeolocationSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_geolocation_settings is invalid. Received: " + tag);
            }
            // Local id 12 accepts only "layout/activity_image_upload_0" and builds an
            // ImageRecognitionBinding. The same binding class name could not be chosen for another
            // layout without editing this exact case.
            case LAYOUT_ACTIVITYIMAGEUPLOAD: {
                if ("layout/activity_image_upload_0".equals(tag)) {
                    return new ImageRecognitionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image_upload is invalid. Received: " + tag);
            }
            // Local id 13 wraps activity_legal_disclosures in a WebViewBindingImpl. A tag with
            // another folder prefix, such as layout-land, is rejected, because only the default
            // folder's string is listed.
            case LAYOUT_ACTIVITYLEGALDISCLOSURES: {
                if ("layout/activity_legal_disclosures_0".equals(tag)) {
                    return new WebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_legal_disclosures is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOCKSCREEN: {
                if ("layout/activity_lock_screen_0".equals(tag)) {
                    return new ResetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMDTFILTERVALUE: {
                if ("layout/activity_mdt_filter_value_0".equals(tag)) {
                    return new FilterSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mdt_filter_value is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMULTISELECT: {
                if ("layout/activity_multiselect_0".equals(tag)) {
                    return new MultiselectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_multiselect is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPARAMETER: {
                if ("layout/activity_parameter_0".equals(tag)) {
                    return new ContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_parameter is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPARAMS: {
                if ("layout/activity_params_0".equals(tag)) {
                    return new CoordinatorContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_params is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPDFVIEW: {
                if ("layout/activity_pdf_view_0".equals(tag)) {
                    return new ActivityPdfViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pdf_view is invalid. Received: " + tag);
            }
            // Local id 20 accepts two tags, one per folder. Both checks run in turn before the
            // throw, and because the strings differ in their folder prefix at most one can match,
            // so the order of the two ifs does not change the result.
            case LAYOUT_ACTIVITYPINAUTH: {
                // A view inflated from the layout-land file carries this prefixed tag and gets a
                // PinFragmentBinding. The inflater, not this code, decides which file, and so
                // which tag, is present.
                if ("layout-land/activity_pin_auth_0".equals(tag)) {
                    return new PinFragmentBinding(component, view);
                }
                // The default-folder tag yields PinKeypadBinding. A caller with a
                // portrait-inflated activity_pin_auth view therefore receives a different class
                // than it would in landscape.
                if ("layout/activity_pin_auth_0".equals(tag)) {
                    return new PinKeypadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pin_auth is invalid. Received: " + tag);
            }
            // Local id 21 has the same two-folder pattern: the landscape tag yields
            // ActivityPinCreateLandBinding and the default tag yields ActivityPinCreateBinding.
            // Any other tag falls through both checks to the exception.
            case LAYOUT_ACTIVITYPINCREATE: {
                if ("layout-land/activity_pin_create_0".equals(tag)) {
                    return new ActivityPinCreateLandBinding(component, view);
                }
                if ("layout/activity_pin_create_0".equals(tag)) {
                    return new ActivityPinCreateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pin_create is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPREVIEWIMAGE: {
                if ("layout/activity_preview_image_0".equals(tag)) {
                    return new MediaPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPUSHNOTIFICATIONROUTER: {
                if ("layout/activity_push_notification_router_0".equals(tag)) {
                    return new PushRouterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_push_notification_router is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSECURITYSETTINGS: {
                if ("layout/activity_security_settings_0".equals(tag)) {
                    return new PinToggleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_security_settings is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSINGLETAB: {
                if ("layout/activity_single_tab_0".equals(tag)) {
                    return new ActivitySingleTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_tab is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSTACKTRACE: {
                if ("layout/activity_stack_trace_0".equals(tag)) {
                    return new StackTraceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_stack_trace is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTABBAR: {
                if ("layout/activity_tab_bar_0".equals(tag)) {
                    return new MainLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tab_bar is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYWEBVIEW: {
                if ("layout/activity_webview_0".equals(tag)) {
                    return new FragmentContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case LAYOUT_ALERTWITHBADGELAYOUT: {
                if ("layout/alert_with_badge_layout_0".equals(tag)) {
                    return new AlertIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for alert_with_badge_layout is invalid. Received: " + tag);
            }
            case LAYOUT_ATTACHMENTITEMFILE: {
                if ("layout/attachment_item_file_0".equals(tag)) {
                    return new AttachmentCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for attachment_item_file is invalid. Received: " + tag);
            }
            case LAYOUT_ATTACHMENTITEMIMAGE: {
                if ("layout/attachment_item_image_0".equals(tag)) {
                    return new AttachmentItemImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for attachment_item_image is invalid. Received: " + tag);
            }
            case LAYOUT_ATTACHMENTITEMVIDEO: {
                if ("layout/attachment_item_video_0".equals(tag)) {
                    return new AttachmentEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for attachment_item_video is invalid. Received: " + tag);
            }
            // Local id 33, cell_attachment. A binding is built only after the tag comparison
            // succeeds, so a failed call constructs no binding object and leaves no partly built
            // binding behind.
            case LAYOUT_CELLATTACHMENT: {
                if ("layout/cell_attachment_0".equals(tag)) {
                    return new CellAttachmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_attachment is invalid. Received: " + tag);
            }
            // Local id 34 accepts "layout/cell_boolean_0" and returns a CornerCloudCellBinding.
            // Its position in band 0 comes from (34 - 1) / 50 = 0.
            case LAYOUT_CELLBOOLEAN: {
                if ("layout/cell_boolean_0".equals(tag)) {
                    return new CornerCloudCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_boolean is invalid. Received: " + tag);
            }
            case LAYOUT_CELLCHECKLIST: {
                if ("layout/cell_checklist_0".equals(tag)) {
                    return new LinearContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_checklist is invalid. Received: " + tag);
            }
            case LAYOUT_CELLIMAGE: {
                if ("layout/cell_image_0".equals(tag)) {
                    return new ImageCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_image is invalid. Received: " + tag);
            }
            case LAYOUT_CELLLOCATION: {
                if ("layout/cell_location_0".equals(tag)) {
                    return new LocationCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_location is invalid. Received: " + tag);
            }
            case LAYOUT_CELLMEDIAHTML: {
                if ("layout/cell_media_html_0".equals(tag)) {
                    return new CellMediaHtmlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_media_html is invalid. Received: " + tag);
            }
            case LAYOUT_CELLMEDIAIMAGE: {
                if ("layout/cell_media_image_0".equals(tag)) {
                    return new MediaCellBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_media_image is invalid. Received: " + tag);
            }
            case LAYOUT_CELLMEDIAPDF: {
                if ("layout/cell_media_pdf_0".equals(tag)) {
                    return new PdfLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_media_pdf is invalid. Received: " + tag);
            }
            case LAYOUT_CELLMEDIAVIDEO: {
                if ("layout/cell_media_video_0".equals(tag)) {
                    return new CellMediaVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_media_video is invalid. Received: " + tag);
            }
            case LAYOUT_CELLRATING: {
                if ("layout/cell_rating_0".equals(tag)) {
                    return new RatingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_rating is invalid. Received: " + tag);
            }
            case LAYOUT_CELLTEXT: {
                if ("layout/cell_text_0".equals(tag)) {
                    return new TextValueCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_text is invalid. Received: " + tag);
            }
            case LAYOUT_CELLWORKFLOW: {
                if ("layout/cell_workflow_0".equals(tag)) {
                    return new CellWorkflowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for cell_workflow is invalid. Received: " + tag);
            }
            // Local id 45, chart_category_filter, checks the landscape tag before the default tag.
            // Because the two strings differ in their folder prefix, at most one can match, so
            // swapping the checks would not change any result.
            case LAYOUT_CHARTCATEGORYFILTER: {
                if ("layout-land/chart_category_filter_0".equals(tag)) {
                    return new FilterChipsBinding(component, view);
                }
                if ("layout/chart_category_filter_0".equals(tag)) {
                    return new ChipFiltersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chart_category_filter is invalid. Received: " + tag);
            }
            case LAYOUT_CHECKBOXITEM: {
                if ("layout/checkbox_item_0".equals(tag)) {
                    return new CheckBoxRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for checkbox_item is invalid. Received: " + tag);
            }
            // Local id 47 checks the default folder first and then layout-land.
            // DirectionsPanelBinding and MapDirectionsBinding are the two possible results.
            case LAYOUT_CUSTOMMAPBOTTOMSHEET: {
                if ("layout/custom_map_bottom_sheet_0".equals(tag)) {
                    return new DirectionsPanelBinding(component, view);
                }
                // The landscape variant of custom_map_bottom_sheet is accepted here. It needs its
                // own string because the folder prefix is part of the tag, even though the
                // resource id is the same.
                if ("layout-land/custom_map_bottom_sheet_0".equals(tag)) {
                    return new MapDirectionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_map_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_DEBUGDRAWERTRACETITLELABELVALUELAYOUT: {
                if ("layout/debug_drawer_trace_title_label_value_layout_0".equals(tag)) {
                    return new TwoLineTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for debug_drawer_trace_title_label_value_layout is invalid. Received: " + tag);
            }
            // Local id 49 builds TitleMessageBindingImpl for
            // debug_drawer_transaction_detail_attribute_layout. (49 - 1) / 50 = 0 keeps it in this
            // first helper.
            case LAYOUT_DEBUGDRAWERTRANSACTIONDETAILATTRIBUTELAYOUT: {
                if ("layout/debug_drawer_transaction_detail_attribute_layout_0".equals(tag)) {
                    return new TitleMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_attribute_layout is invalid. Received: " + tag);
            }
            // Local id 50 is the last case of this method. Band arithmetic gives (50 - 1) / 50 = 0
            // for it, while id 51 moves to the next helper.
            case LAYOUT_DEBUGDRAWERTRANSACTIONDETAILHEADERLAYOUT: {
                if ("layout/debug_drawer_transaction_detail_header_layout_0".equals(tag)) {
                    return new DebugDrawerTransactionDetailHeaderLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_header_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id that this switch does not list. A matching case either
        // returns a binding or throws, so it never falls through to here.
        return null;
    }

    /**
     * Handles local ids 51 to 100 with the same pattern: known tags build a binding, wrong tags
     * throw IllegalArgumentException, and only an id missing from the switch returns null.
     */
    private ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view,
                                               int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 51 opens this method because (51 - 1) / 50 = 1, which is the first id the
            // band split sends here.
            case LAYOUT_DEBUGDRAWERTRANSACTIONDETAILLEGENDLAYOUT: {
                if ("layout/debug_drawer_transaction_detail_legend_layout_0".equals(tag)) {
                    return new DebugDrawerTransactionDetailLegendLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for debug_drawer_transaction_detail_legend_layout is invalid. Received: " + tag);
            }
            // Local id 52 accepts the dialog_acknowledgement_bottom_sheet tag and returns
            // ErrorLayoutBinding. Callers expecting a class named after the dialog would not find
            // one.
            case LAYOUT_DIALOGACKNOWLEDGEMENTBOTTOMSHEET: {
                if ("layout/dialog_acknowledgement_bottom_sheet_0".equals(tag)) {
                    return new ErrorLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_acknowledgement_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGCREDENTIALSBOTTOMSHEET: {
                if ("layout/dialog_credentials_bottom_sheet_0".equals(tag)) {
                    return new CredentialsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_credentials_bottom_sheet is invalid. Received: " + tag);
            }
            // Local id 54 has two folder variants. The landscape tag gives
            // DateTimePickerBindingLandImpl and the default tag gives DateTimePickerBindingImpl,
            // and any other folder prefix fails.
            case LAYOUT_DIALOGDATETIMEPICKER: {
                if ("layout-land/dialog_date_time_picker_0".equals(tag)) {
                    return new DateTimePickerBindingLandImpl(component, view);
                }
                if ("layout/dialog_date_time_picker_0".equals(tag)) {
                    return new DateTimePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGFAVORITETITLEBOTTOMSHEET: {
                if ("layout/dialog_favorite_title_bottom_sheet_0".equals(tag)) {
                    return new DialogFavoriteTitleBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_favorite_title_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGFRAGMENTDETAILEDERROR: {
                if ("layout/dialog_fragment_detailed_error_0".equals(tag)) {
                    return new DetailMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_detailed_error is invalid. Received: " + tag);
            }
            // Local id 57, dialog_item_description, checks the default folder first and returns
            // ImageTintBinding when it matches.
            case LAYOUT_DIALOGITEMDESCRIPTION: {
                if ("layout/dialog_item_description_0".equals(tag)) {
                    return new ImageTintBinding(component, view);
                }
                // The landscape tag for dialog_item_description builds
                // DialogItemDescriptionBindingLandImpl. It is reached only if the default-folder
                // string did not match.
                if ("layout-land/dialog_item_description_0".equals(tag)) {
                    return new DialogItemDescriptionBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_item_description is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMAPCLUSTER: {
                if ("layout/dialog_map_cluster_0".equals(tag)) {
                    return new MapClusterDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_map_cluster is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGMODALTEXTFIELD: {
                if ("layout/dialog_modal_text_field_0".equals(tag)) {
                    return new SearchHintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_modal_text_field is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGNAMESIGNATUREBOTTOMSHEET: {
                if ("layout/dialog_name_signature_bottom_sheet_0".equals(tag)) {
                    return new DialogNameSignatureBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_name_signature_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPROGRESS: {
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new UploadProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            // Local id 62 accepts either folder of dialog_sign_bottom_sheet: SignatureFormBinding
            // for the default folder and SignatureFragmentBinding for layout-land.
            case LAYOUT_DIALOGSIGNBOTTOMSHEET: {
                if ("layout/dialog_sign_bottom_sheet_0".equals(tag)) {
                    return new SignatureFormBinding(component, view);
                }
                if ("layout-land/dialog_sign_bottom_sheet_0".equals(tag)) {
                    return new SignatureFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sign_bottom_sheet is invalid. Received: " + tag);
            }
            case LAYOUT_DOUNTCATEGORYFILTER: {
                if ("layout/dount_category_filter_0".equals(tag)) {
                    return new DountCategoryFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dount_category_filter is invalid. Received: " + tag);
            }
            case LAYOUT_DOWNLOADDATAPROGRESS: {
                if ("layout/download_data_progress_0".equals(tag)) {
                    return new DownloadDataProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_data_progress is invalid. Received: " + tag);
            }
            case LAYOUT_DOWNLOADPROGRESS: {
                if ("layout/download_progress_0".equals(tag)) {
                    return new DownloadProgressButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_progress is invalid. Received: " + tag);
            }
            // Local id 66, drag_ranking_item, builds TextDividerBinding. As with every case here,
            // the tag check comes first, so a mismatched view creates no binding.
            case LAYOUT_DRAGRANKINGITEM: {
                if ("layout/drag_ranking_item_0".equals(tag)) {
                    return new TextDividerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for drag_ranking_item is invalid. Received: " + tag);
            }
            case LAYOUT_EMPTYSEARCHRESULT: {
                if ("layout/empty_search_result_0".equals(tag)) {
                    return new EmptySearchResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_search_result is invalid. Received: " + tag);
            }
            case LAYOUT_ENABLENOTIFICATIONSSWITCH: {
                if ("layout/enable_notifications_switch_0".equals(tag)) {
                    return new EnableNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for enable_notifications_switch is invalid. Received: " + tag);
            }
            case LAYOUT_FOOTERBUTTON: {
                if ("layout/footer_button_0".equals(tag)) {
                    return new ButtonBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for footer_button is invalid. Received: " + tag);
            }
            case LAYOUT_FOOTERBUTTONPARAMETER: {
                if ("layout/footer_button_parameter_0".equals(tag)) {
                    return new FooterButtonParameterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for footer_button_parameter is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIONSBOTTOMSHEETDIALOG: {
                if ("layout/fragment_actions_bottom_sheet_dialog_0".equals(tag)) {
                    return new ScrollContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_actions_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACTIVITYSTREAM: {
                if ("layout/fragment_activity_stream_0".equals(tag)) {
                    return new ActivityStreamCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_stream is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTALERTS: {
                if ("layout/fragment_alerts_0".equals(tag)) {
                    return new ToolbarRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
            }
            // Local id 74 accepts "layout/fragment_alp_0" and returns HomepageBinding. The band
            // comes from (74 - 1) / 50 = 1.
            case LAYOUT_FRAGMENTALP: {
                if ("layout/fragment_alp_0".equals(tag)) {
                    return new HomepageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alp is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTAPPLIST: {
                if ("layout/fragment_app_list_0".equals(tag)) {
                    return new AppListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_app_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTAPPSEESETTINGS: {
                if ("layout/fragment_appsee_settings_0".equals(tag)) {
                    return new AnalyticsSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_appsee_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTAPPSEETOOLBAR: {
                if ("layout/fragment_appsee_toolbar_0".equals(tag)) {
                    return new FragmentAppseeToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_appsee_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTATTACHMENTOPTIONS: {
                if ("layout/fragment_attachment_options_0".equals(tag)) {
                    return new FragmentAttachmentOptionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_attachment_options is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCABRILLO: {
                if ("layout/fragment_velvirex_0".equals(tag)) {
                    return new WebViewContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_velvirex is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCALENDARFILTER: {
                if ("layout/fragment_calendar_filter_0".equals(tag)) {
                    return new FragmentCalendarFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_filter is invalid. Received: " + tag);
            }
            // Local id 81, fragment_calendar_template, checks the default folder
            // (EventsCalendarBinding) before layout-land (CalendarScreenBinding).
            case LAYOUT_FRAGMENTCALENDARTEMPLATE: {
                if ("layout/fragment_calendar_template_0".equals(tag)) {
                    return new EventsCalendarBinding(component, view);
                }
                if ("layout-land/fragment_calendar_template_0".equals(tag)) {
                    return new CalendarScreenBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCELLS: {
                if ("layout/fragment_cells_0".equals(tag)) {
                    return new NestedRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cells is invalid. Received: " + tag);
            }
            // Local id 83 checks the landscape fragment_chart_template tag first, for
            // ChartsBindingLandImpl, and then the default tag, for ChartViewerBinding.
            case LAYOUT_FRAGMENTCHARTTEMPLATE: {
                if ("layout-land/fragment_chart_template_0".equals(tag)) {
                    return new ChartsBindingLandImpl(component, view);
                }
                if ("layout/fragment_chart_template_0".equals(tag)) {
                    return new ChartViewerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chart_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCUSTOMMAP: {
                if ("layout/fragment_custom_map_0".equals(tag)) {
                    return new FragmentCustomMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_map is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCUSTOMMAPEDITLOCATION: {
                if ("layout/fragment_custom_map_edit_location_0".equals(tag)) {
                    return new MapEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_map_edit_location is invalid. Received: " + tag);
            }
            // Local id 86, fragment_custom_map_error, yields ErrorStateBinding for the landscape
            // tag and EmptyStateBinding for the default tag. Callers cannot rely on one class
            // across orientations.
            case LAYOUT_FRAGMENTCUSTOMMAPERROR: {
                if ("layout-land/fragment_custom_map_error_0".equals(tag)) {
                    return new ErrorStateBinding(component, view);
                }
                if ("layout/fragment_custom_map_error_0".equals(tag)) {
                    return new EmptyStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_map_error is invalid. Received: " + tag);
            }
            // Local id 87 returns MapScreenBinding for the default fragment_custom_map_template
            // tag and FragmentCustomMapTemplateLandBinding for the landscape tag.
            case LAYOUT_FRAGMENTCUSTOMMAPTEMPLATE: {
                if ("layout/fragment_custom_map_template_0".equals(tag)) {
                    return new MapScreenBinding(component, view);
                }
                if ("layout-land/fragment_custom_map_template_0".equals(tag)) {
                    return new FragmentCustomMapTemplateLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_map_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDEBUGDRAWEREXPANDEDTRACE: {
                if ("layout/fragment_debug_drawer_expanded_trace_0".equals(tag)) {
                    return new DebugDrawerExpandedTraceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debug_drawer_expanded_trace is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDEBUGDRAWERTRANSACTIONDETAIL: {
                if ("layout/fragment_debug_drawer_transaction_detail_0".equals(tag)) {
                    return new TransactionDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debug_drawer_transaction_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDOCUMENT: {
                if ("layout/fragment_document_0".equals(tag)) {
                    return new BannerContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDOCUMENTDUMMY: {
                if ("layout/fragment_document_dummy_0".equals(tag)) {
                    return new FragmentDocumentDummyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_document_dummy is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTDOCUMENTGRID: {
                if ("layout/fragment_document_grid_0".equals(tag)) {
                    return new EventListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_document_grid is invalid. Received: " + tag);
            }
            // Local id 93, fragment_duration_picker: the default tag builds DurationPickerBinding
            // and the landscape tag builds PickerDialogBindingLandImpl.
            case LAYOUT_FRAGMENTDURATIONPICKER: {
                if ("layout/fragment_duration_picker_0".equals(tag)) {
                    return new DurationPickerBinding(component, view);
                }
                if ("layout-land/fragment_duration_picker_0".equals(tag)) {
                    return new PickerDialogBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_duration_picker is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTENVIRONMENTADD: {
                if ("layout/fragment_environment_add_0".equals(tag)) {
                    return new EnvironmentAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_environment_add is invalid. Received: " + tag);
            }
            // Local id 95, fragment_environments_list, builds MapOverlayBinding. Only the
            // default-folder tag is accepted.
            case LAYOUT_FRAGMENTENVIRONMENTSLIST: {
                if ("layout/fragment_environments_list_0".equals(tag)) {
                    return new MapOverlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_environments_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFAVORITES: {
                if ("layout/fragment_favorites_0".equals(tag)) {
                    return new FragmentFavoritesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFILTER: {
                if ("layout/fragment_filter_0".equals(tag)) {
                    return new DocumentsFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFILTERLIST: {
                if ("layout/fragment_filter_list_0".equals(tag)) {
                    return new FilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFILTERREFERENCELIST: {
                if ("layout/fragment_filter_reference_list_0".equals(tag)) {
                    return new FragmentFilterReferenceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_reference_list is invalid. Received: " + tag);
            }
            // Local id 100 is this method's last case, since (100 - 1) / 50 = 1. It accepts the
            // fragment_filter_value tag and builds SearchLayoutBinding.
            case LAYOUT_FRAGMENTFILTERVALUE: {
                if ("layout/fragment_filter_value_0".equals(tag)) {
                    return new SearchLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_value is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id absent from this switch. Every listed case either returns or
        // throws.
        return null;
    }

    /**
     * Handles local ids 101 to 150 with the same tag-check-then-construct pattern as the other
     * bind methods.
     */
    private ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 101, fragment_filter_value_list, is the first id with quotient 2, since
            // (101 - 1) / 50 = 2. It builds SearchListBinding.
            case LAYOUT_FRAGMENTFILTERVALUELIST: {
                if ("layout/fragment_filter_value_list_0".equals(tag)) {
                    return new SearchListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_value_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFOLDERS: {
                if ("layout/fragment_folders_0".equals(tag)) {
                    return new RecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_folders is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFORMSCREEN: {
                if ("layout/fragment_form_screen_0".equals(tag)) {
                    return new OfflineTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_form_screen is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALSEARCH: {
                if ("layout/fragment_global_search_0".equals(tag)) {
                    return new GlobalSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALSEARCHAUTOCOMPLETE: {
                if ("layout/fragment_global_search_auto_complete_0".equals(tag)) {
                    return new FragmentGlobalSearchAutoCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search_auto_complete is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALSEARCHRESULTS: {
                if ("layout/fragment_global_search_results_0".equals(tag)) {
                    return new SearchResultsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search_results is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALSEARCHSEEALL: {
                if ("layout/fragment_global_search_see_all_0".equals(tag)) {
                    return new ToolbarContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search_see_all is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTIONS: {
                if ("layout/fragment_global_search_suggestions_0".equals(tag)) {
                    return new RecyclerRefreshBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_global_search_suggestions is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTIMAGEPICKEROPTIONS: {
                if ("layout/fragment_image_picker_options_0".equals(tag)) {
                    return new FragmentImagePickerOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_picker_options is invalid. Received: " + tag);
            }
            // Local id 110 accepts the fragment_impersonate_list_users tag and builds
            // ParamsSearchBindingImpl.
            case LAYOUT_FRAGMENTIMPERSONATELISTUSERS: {
                if ("layout/fragment_impersonate_list_users_0".equals(tag)) {
                    return new ParamsSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_impersonate_list_users is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTIMPERSONATEMENU: {
                if ("layout/fragment_impersonate_menu_0".equals(tag)) {
                    return new ImpersonateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_impersonate_menu is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTINDOORNAVIGATIONSETTINGS: {
                if ("layout/fragment_indoor_navigation_settings_0".equals(tag)) {
                    return new FragmentIndoorNavigationSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_indoor_navigation_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTITEMSECTIONS: {
                if ("layout/fragment_item_sections_0".equals(tag)) {
                    return new ListLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_item_sections is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLINKROUTING: {
                if ("layout/fragment_link_routing_0".equals(tag)) {
                    return new FragmentLinkRoutingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_link_routing is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLISTSEGMENT: {
                if ("layout/fragment_list_segment_0".equals(tag)) {
                    return new UpdateBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_segment is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTLISTTEMPLATE: {
                if ("layout/fragment_list_template_0".equals(tag)) {
                    return new FragmentListTemplateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMAPTEMPLATE: {
                if ("layout/fragment_map_template_0".equals(tag)) {
                    return new FragmentMapTemplateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_map_template is invalid. Received: " + tag);
            }
            // Local id 118, fragment_material_date_picker, returns
            // FragmentMaterialDatePickerBinding for the default tag.
            case LAYOUT_FRAGMENTMATERIALDATEPICKER: {
                if ("layout/fragment_material_date_picker_0".equals(tag)) {
                    return new FragmentMaterialDatePickerBinding(component, view);
                }
                // The landscape date-picker tag yields CalendarBinding. In the tag map, this
                // string was put on its own line against the same resource id as the default tag.
                if ("layout-land/fragment_material_date_picker_0".equals(tag)) {
                    return new CalendarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_material_date_picker is invalid. Received: " + tag);
            }
            // Local id 119, fragment_material_time_picker, yields TimePickerBindingImpl for the
            // default folder and TimePickerBindingLandImpl for layout-land.
            case LAYOUT_FRAGMENTMATERIALTIMEPICKER: {
                if ("layout/fragment_material_time_picker_0".equals(tag)) {
                    return new TimePickerBindingImpl(component, view);
                }
                if ("layout-land/fragment_material_time_picker_0".equals(tag)) {
                    return new TimePickerBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_material_time_picker is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTMORETAB: {
                if ("layout/fragment_more_tab_0".equals(tag)) {
                    return new FragmentMoreTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more_tab is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTNOTIFICATIONPREFERENCES: {
                if ("layout/fragment_notification_preferences_0".equals(tag)) {
                    return new FragmentNotificationPreferencesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_preferences is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTOFFLINESETTINGS: {
                if ("layout/fragment_offline_settings_0".equals(tag)) {
                    return new OfflineSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_offline_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTOUTBOX: {
                if ("layout/fragment_outbox_0".equals(tag)) {
                    return new OfflineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_outbox is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMINPUTEDITTEXT: {
                if ("layout/fragment_param_input_edit_text_0".equals(tag)) {
                    return new FragmentParamInputEditTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_param_input_edit_text is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMINPUTLIST: {
                if ("layout/fragment_param_input_list_0".equals(tag)) {
                    return new ParamsInputListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_param_input_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMINPUTSEARCHLIST: {
                if ("layout/fragment_param_input_search_list_0".equals(tag)) {
                    return new FragmentParamInputSearchListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_param_input_search_list is invalid. Received: " + tag);
            }
            // Local id 127 tests the landscape signature tag first (SignatureBindingLandImpl) and
            // then the default tag (SignatureBindingImpl).
            case LAYOUT_FRAGMENTPARAMINPUTSIGNATURE: {
                if ("layout-land/fragment_param_input_signature_0".equals(tag)) {
                    return new SignatureBindingLandImpl(component, view);
                }
                if ("layout/fragment_param_input_signature_0".equals(tag)) {
                    return new SignatureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_param_input_signature is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERATTACHMENTMODAL: {
                if ("layout/fragment_parameter_attachment_modal_0".equals(tag)) {
                    return new FragmentParameterAttachmentModalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_attachment_modal is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERCHOICEMODAL: {
                if ("layout/fragment_parameter_choice_modal_0".equals(tag)) {
                    return new ParameterModalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_choice_modal is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERCUSTOMMAPTEMPLATE: {
                if ("layout/fragment_parameter_custom_map_template_0".equals(tag)) {
                    return new FragmentParameterCustomMapTemplateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_custom_map_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERRANKINGMODAL: {
                if ("layout/fragment_parameter_ranking_modal_0".equals(tag)) {
                    return new OfflineRankingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_ranking_modal is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERREFERENCELISTMODAL: {
                if ("layout/fragment_parameter_reference_list_modal_0".equals(tag)) {
                    return new ReferenceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_reference_list_modal is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERSTRINGMODAL: {
                if ("layout/fragment_parameter_string_modal_0".equals(tag)) {
                    return new OfflineInputFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_string_modal is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMETERTEMPLATE: {
                if ("layout/fragment_parameter_template_0".equals(tag)) {
                    return new ParameterTemplateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_parameter_template is invalid. Received: " + tag);
            }
            // Local id 135, fragment_params, builds OfflineListBindingImpl. The tag must end in
            // "_0" exactly as written, or the call throws.
            case LAYOUT_FRAGMENTPARAMS: {
                if ("layout/fragment_params_0".equals(tag)) {
                    return new OfflineListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_params is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMSMULTIENTRY: {
                if ("layout/fragment_params_multi_entry_0".equals(tag)) {
                    return new FragmentParamsMultiEntryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_params_multi_entry is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPARAMSMULTIENTRYREVIEW: {
                if ("layout/fragment_params_multi_entry_review_0".equals(tag)) {
                    return new MultiEntryParamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_params_multi_entry_review is invalid. Received: " + tag);
            }
            // Local id 138, fragment_phone_number_options, builds DrawerNavigationBindingImpl.
            // Only the default-folder tag is listed.
            case LAYOUT_FRAGMENTPHONENUMBEROPTIONS: {
                if ("layout/fragment_phone_number_options_0".equals(tag)) {
                    return new DrawerNavigationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_number_options is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPUSHNOTIFICATIONSLIST: {
                if ("layout/fragment_push_notifications_list_0".equals(tag)) {
                    return new BannerProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_push_notifications_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTQRSCANNER: {
                if ("layout/fragment_qr_scanner_0".equals(tag)) {
                    return new QrScannerBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTQUICKACTIONS: {
                if ("layout/fragment_quick_actions_0".equals(tag)) {
                    return new FragmentQuickActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_quick_actions is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREDIRECTION: {
                if ("layout/fragment_redirection_0".equals(tag)) {
                    return new FragmentRedirectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_redirection is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREDIRECTIONLIST: {
                if ("layout/fragment_redirection_list_0".equals(tag)) {
                    return new FragmentRedirectionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_redirection_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTREPORT: {
                if ("layout/fragment_report_0".equals(tag)) {
                    return new ReportAppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSEARCHTEMPLATE: {
                if ("layout/fragment_search_template_0".equals(tag)) {
                    return new SearchTemplateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_template is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSERVERFILTER: {
                if ("layout/fragment_server_filter_0".equals(tag)) {
                    return new ButtonPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_server_filter is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGSDEBUG: {
                if ("layout/fragment_settings_debug_0".equals(tag)) {
                    return new HomeToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_debug is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSETTINGSLEGAL: {
                if ("layout/fragment_settings_legal_0".equals(tag)) {
                    return new NavigationMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_legal is invalid. Received: " + tag);
            }
            // Local id 150 is the last case here, since (150 - 1) / 50 = 2.
            // fragment_settings_notifications builds ErrorListBinding.
            case LAYOUT_FRAGMENTSETTINGSNOTIFICATIONS: {
                if ("layout/fragment_settings_notifications_0".equals(tag)) {
                    return new ErrorListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_notifications is invalid. Received: " + tag);
            }
        }
        // Returned only when the local id has no case in this switch.
        return null;
    }

    /**
     * Handles local ids 151 to 200. Each case checks the tag and then builds the binding, and a
     * mismatched tag raises IllegalArgumentException naming the layout.
     */
    private ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 151 starts band 3, since (151 - 1) / 50 = 3. fragment_settings_preferences
            // builds NavigationDrawerBinding.
            case LAYOUT_FRAGMENTSETTINGSPREFERENCES: {
                if ("layout/fragment_settings_preferences_0".equals(tag)) {
                    return new NavigationDrawerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_preferences is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSGVMOCK: {
                if ("layout/fragment_sgv_mock_0".equals(tag)) {
                    return new ToolbarFrameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sgv_mock is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSGVMOCKLIST: {
                if ("layout/fragment_sgv_mock_list_0".equals(tag)) {
                    return new ListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sgv_mock_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUNAVAILABLEOFFLINE: {
                if ("layout/fragment_unavailable_offline_0".equals(tag)) {
                    return new OfflineBannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_unavailable_offline is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTURLTEMPLATE: {
                if ("layout/fragment_url_template_0".equals(tag)) {
                    return new CoordinatorProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_url_template is invalid. Received: " + tag);
            }
            case LAYOUT_GRIDITEM: {
                if ("layout/grid_item_0".equals(tag)) {
                    return new ChoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_item is invalid. Received: " + tag);
            }
            // Local id 157 checks the landscape header_layout_pa_score tag (ScoreHeaderBinding)
            // before the default tag (ChangeItemBinding).
            case LAYOUT_HEADERLAYOUTPASCORE: {
                if ("layout-land/header_layout_pa_score_0".equals(tag)) {
                    return new ScoreHeaderBinding(component, view);
                }
                if ("layout/header_layout_pa_score_0".equals(tag)) {
                    return new ChangeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for header_layout_pa_score is invalid. Received: " + tag);
            }
            case LAYOUT_HEADERLAYOUTTIMESERIES: {
                if ("layout/header_layout_time_series_0".equals(tag)) {
                    return new DetailRowBinding(component, view);
                }
                if ("layout-land/header_layout_time_series_0".equals(tag)) {
                    return new DetailRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for header_layout_time_series is invalid. Received: " + tag);
            }
            case LAYOUT_HOMEPAGEHEADER: {
                if ("layout/homepage_header_0".equals(tag)) {
                    return new HomepageSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for homepage_header is invalid. Received: " + tag);
            }
            case LAYOUT_HOMEPAGEHEADERCOLLAPSE: {
                if ("layout/homepage_header_collapse_0".equals(tag)) {
                    return new ProfileHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for homepage_header_collapse is invalid. Received: " + tag);
            }
            case LAYOUT_IMAGEPARAMTHUMBNAIL: {
                if ("layout/image_param_thumbnail_0".equals(tag)) {
                    return new ThumbnailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_param_thumbnail is invalid. Received: " + tag);
            }
            case LAYOUT_IMAGERECOGNITIONMODALFRAGMENT: {
                if ("layout/image_recognition_modal_fragment_0".equals(tag)) {
                    return new ChoosePhotoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_recognition_modal_fragment is invalid. Received: " + tag);
            }
            // Local id 163, item_alp_navigation_basic, builds SummaryCardBinding. Only the
            // default-folder tag is accepted.
            case LAYOUT_ITEMALPNAVIGATIONBASIC: {
                if ("layout/item_alp_navigation_basic_0".equals(tag)) {
                    return new SummaryCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_basic is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALPNAVIGATIONICONHORIZONTAL: {
                if ("layout/item_alp_navigation_icon_horizontal_0".equals(tag)) {
                    return new IconHorizontalNavigationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_icon_horizontal is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALPNAVIGATIONICONTILES: {
                if ("layout/item_alp_navigation_icon_tiles_0".equals(tag)) {
                    return new CardItemBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_icon_tiles is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALPNAVIGATIONICONVERTICAL: {
                if ("layout/item_alp_navigation_icon_vertical_0".equals(tag)) {
                    return new ItemHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_icon_vertical is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALPNAVIGATIONIMAGE: {
                if ("layout/item_alp_navigation_image_0".equals(tag)) {
                    return new ItemAlpNavigationImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_image is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMALPNAVIGATIONIMAGEVERTICAL: {
                if ("layout/item_alp_navigation_image_vertical_0".equals(tag)) {
                    return new ItemAlpNavigationImageVerticalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alp_navigation_image_vertical is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMAPPLICATION: {
                if ("layout/item_application_0".equals(tag)) {
                    return new ApplicationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMCHECKLIST: {
                if ("layout/item_checklist_0".equals(tag)) {
                    return new ChecklistItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_checklist is invalid. Received: " + tag);
            }
            // Local id 171, item_environment_add, builds SingleLayoutBindingImpl. (171 - 1) / 50 =
            // 3 keeps it in this method.
            case LAYOUT_ITEMENVIRONMENTADD: {
                if ("layout/item_environment_add_0".equals(tag)) {
                    return new SingleLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_environment_add is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMENVIRONMENTCUSTOM: {
                if ("layout/item_environment_custom_0".equals(tag)) {
                    return new EnvironmentItemBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_environment_custom is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMENVIRONMENTPREDEFINED: {
                if ("layout/item_environment_predefined_0".equals(tag)) {
                    return new ItemEnvironmentPredefinedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_environment_predefined is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMENVIRONMENTTYPE: {
                if ("layout/item_environment_type_0".equals(tag)) {
                    return new EnvironmentItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_environment_type is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMFOLDER: {
                if ("layout/item_folder_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMAPCARDFIXED: {
                if ("layout/item_map_card_fixed_0".equals(tag)) {
                    return new ReportCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_map_card_fixed is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMMAPCARDSGV: {
                if ("layout/item_map_card_sgv_0".equals(tag)) {
                    return new SgvItemCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_map_card_sgv is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERATTACHMENT: {
                if ("layout/item_parameter_attachment_0".equals(tag)) {
                    return new ParameterAttachmentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_attachment is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERATTACHMENTFILEATTACHED: {
                if ("layout/item_parameter_attachment_file_attached_0".equals(tag)) {
                    return new ParameterAttachmentFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_attachment_file_attached is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERBOOLEAN: {
                if ("layout/item_parameter_boolean_0".equals(tag)) {
                    return new ItemParameterBooleanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_boolean is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERCHOICE: {
                if ("layout/item_parameter_choice_0".equals(tag)) {
                    return new ParameterChoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_choice is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERCHOICEPAGING: {
                if ("layout/item_parameter_choice_paging_0".equals(tag)) {
                    return new ParameterChoicePagingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_choice_paging is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERCUSTOMMAP: {
                if ("layout/item_parameter_custom_map_0".equals(tag)) {
                    return new ItemParameterCustomMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_custom_map is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERCUSTOMMAPMODALOPENER: {
                if ("layout/item_parameter_custom_map_modal_opener_0".equals(tag)) {
                    return new LoadingInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_custom_map_modal_opener is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERDATE: {
                if ("layout/item_parameter_date_0".equals(tag)) {
                    return new ItemParameterDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_date is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERINLINEREFERENCELIST: {
                if ("layout/item_parameter_inline_reference_list_0".equals(tag)) {
                    return new ParameterInlineReferenceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_inline_reference_list is invalid. Received: " + tag);
            }
            // Local id 187 accepts the item_parameter_modal_ranking tag and builds
            // ParameterInputBinding.
            case LAYOUT_ITEMPARAMETERMODALRANKING: {
                if ("layout/item_parameter_modal_ranking_0".equals(tag)) {
                    return new ParameterInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_modal_ranking is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERMODALRANKINGPAGING: {
                if ("layout/item_parameter_modal_ranking_paging_0".equals(tag)) {
                    return new RankingParamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_modal_ranking_paging is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERNUMBER: {
                if ("layout/item_parameter_number_0".equals(tag)) {
                    return new ParameterNumberItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_number is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERPAGE: {
                if ("layout/item_parameter_page_0".equals(tag)) {
                    return new ItemParameterPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_page is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERPAGINGHEADER: {
                if ("layout/item_parameter_paging_header_0".equals(tag)) {
                    return new ParameterCategoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_paging_header is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERREFERENCELISTMODALOPENER: {
                if ("layout/item_parameter_reference_list_modal_opener_0".equals(tag)) {
                    return new ParameterReferenceListOpenerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_reference_list_modal_opener is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERSECTION: {
                if ("layout/item_parameter_section_0".equals(tag)) {
                    return new SectionParameterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_section is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERSIGNATURE: {
                if ("layout/item_parameter_signature_0".equals(tag)) {
                    return new ParameterSignatureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_signature is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPARAMETERSTRING: {
                if ("layout/item_parameter_string_0".equals(tag)) {
                    return new ParameterStringBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_parameter_string is invalid. Received: " + tag);
            }
            // Local id 196 accepts the item_pdf tag and builds ImageBinding.
            case LAYOUT_ITEMPDF: {
                if ("layout/item_pdf_0".equals(tag)) {
                    return new ImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pdf is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMQUICKACTION: {
                if ("layout/item_quick_action_0".equals(tag)) {
                    return new ItemQuickActionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quick_action is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMREPORT: {
                if ("layout/item_report_0".equals(tag)) {
                    return new ReportItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSEGMENTLAYOUT: {
                if ("layout/item_segment_layout_0".equals(tag)) {
                    return new ItemSegmentLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_segment_layout is invalid. Received: " + tag);
            }
            // Local id 200 closes this band, since (200 - 1) / 50 = 3. item_view_more_button
            // builds ButtonBinding.
            case LAYOUT_ITEMVIEWMOREBUTTON: {
                if ("layout/item_view_more_button_0".equals(tag)) {
                    return new ButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_view_more_button is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id that no case here lists.
        return null;
    }

    /**
     * Handles local ids 201 to 250. This band holds several layouts with large-screen or
     * smallest-width variants, each recognised by its folder prefix in the tag.
     */
    private ViewDataBinding bindLayouts201To250(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 201 is the first with quotient 4, since (201 - 1) / 50 = 4.
            // layout_alp_title_see_all builds LayoutAlpTitleSeeAllBinding.
            case LAYOUT_LAYOUTALPTITLESEEALL: {
                if ("layout/layout_alp_title_see_all_0".equals(tag)) {
                    return new LayoutAlpTitleSeeAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_alp_title_see_all is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTCUSTOMTITLEMATERIALCALENDAR: {
                if ("layout/layout_custom_title_material_calendar_0".equals(tag)) {
                    return new CalendarHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_custom_title_material_calendar is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTEDITTITLE: {
                if ("layout/layout_edit_title_0".equals(tag)) {
                    return new AttachmentRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_title is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTFILTERCATEGORIES: {
                if ("layout/layout_filter_categories_0".equals(tag)) {
                    return new RecyclerSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_filter_categories is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTNEWUPDATEMESSAGE: {
                if ("layout/layout_new_update_message_0".equals(tag)) {
                    return new SimpleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_new_update_message is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTPARAMETERINPUTDESCVIEW: {
                if ("layout/layout_parameter_input_desc_view_0".equals(tag)) {
                    return new DescriptionWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_parameter_input_desc_view is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTPARTICIPANT: {
                if ("layout/layout_participant_0".equals(tag)) {
                    return new ParticipantBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_participant is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTPARTICIPANTACCESSIBILITY: {
                if ("layout/layout_participant_accessibility_0".equals(tag)) {
                    return new ActivityStreamItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_participant_accessibility is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTTITLESEEALL: {
                if ("layout/layout_title_see_all_0".equals(tag)) {
                    return new LayoutTitleSeeAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_title_see_all is invalid. Received: " + tag);
            }
            case LAYOUT_OFFLINEINDICATORCONTAINER: {
                if ("layout/offline_indicator_container_0".equals(tag)) {
                    return new OfflineIndicatorContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for offline_indicator_container is invalid. Received: " + tag);
            }
            case LAYOUT_PARAMETERCUSTOMMAPCAROUSELITEM: {
                if ("layout/parameter_custom_map_carousel_item_0".equals(tag)) {
                    return new CarouselItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parameter_custom_map_carousel_item is invalid. Received: " + tag);
            }
            case LAYOUT_PARAMETERCUSTOMMAPSELECTEDITEM: {
                if ("layout/parameter_custom_map_selected_item_0".equals(tag)) {
                    return new ParameterCustomMapSelectedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parameter_custom_map_selected_item is invalid. Received: " + tag);
            }
            // Local id 213 accepts the long
            // parameter_multi_select_reference_list_display_value_item tag and builds
            // CheckBoxBinding. Any change to that layout's file name must be made here, in the
            // error message and in the tag map.
            case LAYOUT_PARAMETERMULTISELECTREFERENCELISTDISPLAYVALUEITEM: {
                if ("layout/parameter_multi_select_reference_list_display_value_item_0".equals(tag)) {
                    return new CheckBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parameter_multi_select_reference_list_display_value_item is invalid. Received: " + tag);
            }
            case LAYOUT_PARAMETERMULTISELECTREFERENCELISTITEM: {
                if ("layout/parameter_multi_select_reference_list_item_0".equals(tag)) {
                    return new ParameterMultiSelectReferenceListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for parameter_multi_select_reference_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_PARAMETERSINGLESELECTREFERENCELISTITEM: {
                if ("layout/parameter_single_select_reference_list_item_0".equals(tag)) {
                    return new ParameterSingleSelectReferenceListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for parameter_single_select_reference_list_item is invalid. Received: " + tag);
            }
            case LAYOUT_PINKEYBOARD: {
                if ("layout/pin_keyboard_0".equals(tag)) {
                    return new NumericKeypadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for pin_keyboard is invalid. Received: " + tag);
            }
            case LAYOUT_RADIOITEM: {
                if ("layout/radio_item_0".equals(tag)) {
                    return new RadioButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
            }
            // Local id 218, row_activity_stream_activity_attachment, builds
            // AttachmentActivityBindingImpl. It is followed by the image and video attachment rows
            // at 219 and 220.
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENT: {
                if ("layout/row_activity_stream_activity_attachment_0".equals(tag)) {
                    return new AttachmentActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTIMAGE: {
                if ("layout/row_activity_stream_activity_attachment_image_0".equals(tag)) {
                    return new RowAttachmentImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment_image is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYATTACHMENTVIDEO: {
                if ("layout/row_activity_stream_activity_attachment_video_0".equals(tag)) {
                    return new RowActivityStreamActivityAttachmentVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_attachment_video is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYFIELDCHANGES: {
                if ("layout/row_activity_stream_activity_field_changes_0".equals(tag)) {
                    return new FieldChangesItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_field_changes is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYHIDDEN: {
                if ("layout/row_activity_stream_activity_hidden_0".equals(tag)) {
                    return new SimpleContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_hidden is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMACTIVITYNOTE: {
                if ("layout/row_activity_stream_activity_note_0".equals(tag)) {
                    return new NoteActivityItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_activity_note is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMEND: {
                if ("layout/row_activity_stream_end_0".equals(tag)) {
                    return new ActivityStreamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_end is invalid. Received: " + tag);
            }
            case LAYOUT_ROWACTIVITYSTREAMTITLE: {
                if ("layout/row_activity_stream_title_0".equals(tag)) {
                    return new RowActivityStreamTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_activity_stream_title is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALERTHEADER: {
                if ("layout/row_alert_header_0".equals(tag)) {
                    return new TitleDividerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alert_header is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALERTITEM: {
                if ("layout/row_alert_item_0".equals(tag)) {
                    return new RowAlertItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alert_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALPCAROUSELSECTION: {
                if ("layout/row_alp_carousel_section_0".equals(tag)) {
                    return new CarouselSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alp_carousel_section is invalid. Received: " + tag);
            }
            // Local id 229 first checks the default row_alp_list_chart_section tag and returns
            // ChartSectionBinding when it matches.
            case LAYOUT_ROWALPLISTCHARTSECTION: {
                if ("layout/row_alp_list_chart_section_0".equals(tag)) {
                    return new ChartSectionBinding(component, view);
                }
                // The layout-large prefix selects ChartsSectionBinding, so on large screens this
                // layout yields a different class from the default one.
                if ("layout-large/row_alp_list_chart_section_0".equals(tag)) {
                    return new ChartsSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alp_list_chart_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALPLISTMEDIASECTION: {
                if ("layout/row_alp_list_media_section_0".equals(tag)) {
                    return new AlpMediaSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alp_list_media_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALPLISTSECTION: {
                if ("layout/row_alp_list_section_0".equals(tag)) {
                    return new RowAlpListSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alp_list_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWALPLISTSECTIONLOADING: {
                if ("layout/row_alp_list_section_loading_0".equals(tag)) {
                    return new CardGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_alp_list_section_loading is invalid. Received: " + tag);
            }
            case LAYOUT_ROWBOOLEANFILTER: {
                if ("layout/row_boolean_filter_0".equals(tag)) {
                    return new RadioChoiceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_boolean_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWBOXFILTER: {
                if ("layout/row_box_filter_0".equals(tag)) {
                    return new BoxFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_box_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCATEGORYITEM: {
                if ("layout/row_category_item_0".equals(tag)) {
                    return new ButtonRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_category_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCELLFILTER: {
                if ("layout/row_cell_filter_0".equals(tag)) {
                    return new CellFilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_cell_filter is invalid. Received: " + tag);
            }
            // Local id 237 tries three folder tags in turn. Because each string carries a
            // different folder prefix, at most one can match.
            case LAYOUT_ROWCHARTBAR: {
                // The layout-large tag builds BarChartCardBinding.
                if ("layout-large/row_chart_bar_0".equals(tag)) {
                    return new BarChartCardBinding(component, view);
                }
                if ("layout/row_chart_bar_0".equals(tag)) {
                    return new LegendsBarChartBinding(component, view);
                }
                // The layout-land tag builds RowChartBarLandBinding. If none of the three strings
                // match, the code falls through to the exception below.
                if ("layout-land/row_chart_bar_0".equals(tag)) {
                    return new RowChartBarLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_bar is invalid. Received: " + tag);
            }
            // Local id 238, row_chart_dount, checks the default folder (RowChartDountBinding),
            // then layout-land (RowChartDountLandBinding), then layout-large
            // (DonutChartCardBinding).
            case LAYOUT_ROWCHARTDOUNT: {
                if ("layout/row_chart_dount_0".equals(tag)) {
                    return new RowChartDountBinding(component, view);
                }
                if ("layout-land/row_chart_dount_0".equals(tag)) {
                    return new RowChartDountLandBinding(component, view);
                }
                if ("layout-large/row_chart_dount_0".equals(tag)) {
                    return new DonutChartCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_dount is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCHARTLEGEND: {
                if ("layout/row_chart_legend_0".equals(tag)) {
                    return new RowChartLegendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_legend is invalid. Received: " + tag);
            }
            // Local id 240 has the widest set of qualifiers: default
            // (ChartSectionLayoutBindingImpl), layout-land (ChartSectionLayoutBindingLandImpl) and
            // layout-sw540dp.
            case LAYOUT_ROWCHARTLINE: {
                if ("layout/row_chart_line_0".equals(tag)) {
                    return new ChartSectionLayoutBindingImpl(component, view);
                }
                if ("layout-land/row_chart_line_0".equals(tag)) {
                    return new ChartSectionLayoutBindingLandImpl(component, view);
                }
                // The layout-sw540dp prefix, a smallest-width qualifier, yields
                // ChartSectionLayoutBindingSw540dpImpl. Like the other variants, it shares local
                // id 240.
                if ("layout-sw540dp/row_chart_line_0".equals(tag)) {
                    return new ChartSectionLayoutBindingSw540dpImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_line is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCHARTMULTILINELEGEND: {
                if ("layout/row_chart_multi_line_legend_0".equals(tag)) {
                    return new RowChartMultiLineLegendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_multi_line_legend is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCHARTPA: {
                if ("layout/row_chart_pa_0".equals(tag)) {
                    return new LatestScoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_pa is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCHARTPAHORIZONTAL: {
                if ("layout/row_chart_pa_horizontal_0".equals(tag)) {
                    return new LatestScoreHorizontalBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_chart_pa_horizontal is invalid. Received: " + tag);
            }
            case LAYOUT_ROWCUSTOMMAPSTEP: {
                if ("layout/row_custom_map_step_0".equals(tag)) {
                    return new StepBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_custom_map_step is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDATEFILTER: {
                if ("layout/row_date_filter_0".equals(tag)) {
                    return new RowDateFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_date_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDEBUGDRAWEREXPANDEDTRACETRANSACTION: {
                if ("layout/row_debug_drawer_expanded_trace_transaction_0".equals(tag)) {
                    return new ThreeLineTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_debug_drawer_expanded_trace_transaction is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDEBUGDRAWERHISTORY: {
                if ("layout/row_debug_drawer_history_0".equals(tag)) {
                    return new RowDebugDrawerHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_debug_drawer_history is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDONUTCHARTLEGEND: {
                if ("layout/row_donut_chart_legend_0".equals(tag)) {
                    return new LegendItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_donut_chart_legend is invalid. Received: " + tag);
            }
            case LAYOUT_ROWDURATIONFILTER: {
                if ("layout/row_duration_filter_0".equals(tag)) {
                    return new RowDurationFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_duration_filter is invalid. Received: " + tag);
            }
            // Local id 250 closes this band, since (250 - 1) / 50 = 4. row_favorite builds
            // FavoriteItemBinding.
            case LAYOUT_ROWFAVORITE: {
                if ("layout/row_favorite_0".equals(tag)) {
                    return new FavoriteItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_favorite is invalid. Received: " + tag);
            }
        }
        // Returned only when no case matches the local id.
        return null;
    }

    /**
     * Handles local ids 251 to 300 with the same per-layout tag check, constructor call and
     * IllegalArgumentException fallback.
     */
    private ViewDataBinding bindLayouts251To300(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 251 starts band 5, since (251 - 1) / 50 = 5. row_field_change builds
            // FieldChangeItemBindingImpl.
            case LAYOUT_ROWFIELDCHANGE: {
                if ("layout/row_field_change_0".equals(tag)) {
                    return new FieldChangeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_field_change is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFIELDCHANGEACCESSIBILITY: {
                if ("layout/row_field_change_accessibility_0".equals(tag)) {
                    return new RowFieldChangeAccessibilityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_field_change_accessibility is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFILTERVALUE: {
                if ("layout/row_filter_value_0".equals(tag)) {
                    return new SortCheckBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_filter_value is invalid. Received: " + tag);
            }
            case LAYOUT_ROWFLOORSWITCHER: {
                if ("layout/row_floor_switcher_0".equals(tag)) {
                    return new RowFloorSwitcherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_floor_switcher is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETEHEADER: {
                if ("layout/row_global_search_auto_complete_header_0".equals(tag)) {
                    return new RowGlobalSearchHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_global_search_auto_complete_header is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGLOBALSEARCHAUTOCOMPLETETERM: {
                if ("layout/row_global_search_auto_complete_term_0".equals(tag)) {
                    return new RowGlobalSearchAutoCompleteTermBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_global_search_auto_complete_term is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGLOBALSEARCHRESULTS: {
                if ("layout/row_global_search_results_0".equals(tag)) {
                    return new RowGlobalSearchResultsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_global_search_results is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGLOBALSEARCHSUGGESTION: {
                if ("layout/row_global_search_suggestion_0".equals(tag)) {
                    return new RowGlobalSearchSuggestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_global_search_suggestion is invalid. Received: " + tag);
            }
            // Local id 259, row_grid_header, builds EllipsizedTextBindingImpl. row_grid_text_cell
            // at 261 builds the related EllipsizedTextBaseBindingImpl.
            case LAYOUT_ROWGRIDHEADER: {
                if ("layout/row_grid_header_0".equals(tag)) {
                    return new EllipsizedTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_grid_header is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGRIDIMAGECELL: {
                if ("layout/row_grid_image_cell_0".equals(tag)) {
                    return new ImageViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_grid_image_cell is invalid. Received: " + tag);
            }
            case LAYOUT_ROWGRIDTEXTCELL: {
                if ("layout/row_grid_text_cell_0".equals(tag)) {
                    return new EllipsizedTextBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_grid_text_cell is invalid. Received: " + tag);
            }
            case LAYOUT_ROWHOMEPAGECARD: {
                if ("layout/row_homepage_card_0".equals(tag)) {
                    return new RowHomepageCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_homepage_card is invalid. Received: " + tag);
            }
            case LAYOUT_ROWHOMEPAGEITEMHORIZONTAL: {
                if ("layout/row_homepage_item_horizontal_0".equals(tag)) {
                    return new OfflineCloudCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_homepage_item_horizontal is invalid. Received: " + tag);
            }
            case LAYOUT_ROWHOMEPAGESECTION: {
                if ("layout/row_homepage_section_0".equals(tag)) {
                    return new AlpSectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_homepage_section is invalid. Received: " + tag);
            }
            case LAYOUT_ROWLISTFILTER: {
                if ("layout/row_list_filter_0".equals(tag)) {
                    return new ListFilterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_list_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMENTIONITEM: {
                if ("layout/row_mention_item_0".equals(tag)) {
                    return new MentionsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_mention_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULTIENTRYREVIEW: {
                if ("layout/row_multi_entry_review_0".equals(tag)) {
                    return new RowMultiEntryReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_multi_entry_review is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULTIENTRYREVIEWPARAMVALUEITEM: {
                if ("layout/row_multi_entry_review_param_value_item_0".equals(tag)) {
                    return new LabelValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_multi_entry_review_param_value_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWMULTISELECT: {
                if ("layout/row_multiselect_0".equals(tag)) {
                    return new RowMultiselectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_multiselect is invalid. Received: " + tag);
            }
            case LAYOUT_ROWOUTBOXACTION: {
                if ("layout/row_outbox_action_0".equals(tag)) {
                    return new RowOutboxActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_outbox_action is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPAGINATIONLOCKED: {
                if ("layout/row_pagination_locked_0".equals(tag)) {
                    return new RowPaginationLockedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_pagination_locked is invalid. Received: " + tag);
            }
            // Local id 272, row_param_boolean, builds ParamSwitchBindingImpl. Only the
            // default-folder tag is listed.
            case LAYOUT_ROWPARAMBOOLEAN: {
                if ("layout/row_param_boolean_0".equals(tag)) {
                    return new ParamSwitchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_boolean is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMDATE: {
                if ("layout/row_param_date_0".equals(tag)) {
                    return new RowParamDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_date is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMIMAGE: {
                if ("layout/row_param_image_0".equals(tag)) {
                    return new ImageParamInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_image is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMLIST: {
                if ("layout/row_param_list_0".equals(tag)) {
                    return new RowParamListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMLISTMULTIPLECHOICE: {
                if ("layout/row_param_list_multiple_choice_0".equals(tag)) {
                    return new SelectedParamItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_list_multiple_choice is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMLISTSINGLECHOICE: {
                if ("layout/row_param_list_single_choice_0".equals(tag)) {
                    return new SelectedParamRadioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_list_single_choice is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMMULTIENTRY: {
                if ("layout/row_param_multi_entry_0".equals(tag)) {
                    return new ParamItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_multi_entry is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMQRCODE: {
                if ("layout/row_param_qr_code_0".equals(tag)) {
                    return new ParamInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_qr_code is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMSIGNATURE: {
                if ("layout/row_param_signature_0".equals(tag)) {
                    return new RowParamSignatureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_signature is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMTEXT: {
                if ("layout/row_param_text_0".equals(tag)) {
                    return new RowParamTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_text is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMTEXTINLINE: {
                if ("layout/row_param_text_inline_0".equals(tag)) {
                    return new ParamFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_param_text_inline is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPARAMETERCUSTOMMAPFLOORSWITCHER: {
                if ("layout/row_parameter_custom_map_floor_switcher_0".equals(tag)) {
                    return new RowParameterCustomMapFloorSwitcherBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_parameter_custom_map_floor_switcher is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPREFERENCESWITCH: {
                if ("layout/row_preference_switch_0".equals(tag)) {
                    return new PreferenceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_preference_switch is invalid. Received: " + tag);
            }
            case LAYOUT_ROWPUSHNOTIFICATION: {
                if ("layout/row_push_notification_0".equals(tag)) {
                    return new NotificationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_push_notification is invalid. Received: " + tag);
            }
            case LAYOUT_ROWREDIRECTIONLIST: {
                if ("layout/row_redirection_list_0".equals(tag)) {
                    return new RedirectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_redirection_list is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSEARCHTEMPLATEFOOTER: {
                if ("layout/row_search_template_footer_0".equals(tag)) {
                    return new StarredTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_search_template_footer is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSEARCHTEMPLATEICON: {
                if ("layout/row_search_template_icon_0".equals(tag)) {
                    return new RowSearchTemplateIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_search_template_icon is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSERVERFILTER: {
                if ("layout/row_server_filter_0".equals(tag)) {
                    return new FilterItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_server_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSGVCARDMOCK: {
                if ("layout/row_sgv_card_mock_0".equals(tag)) {
                    return new CardContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_sgv_card_mock is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSGVHEADER: {
                if ("layout/row_sgv_header_0".equals(tag)) {
                    return new TitleOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_sgv_header is invalid. Received: " + tag);
            }
            // Local id 292 checks the default row_sgv_item tag first and returns RowSgvItemBinding
            // when it matches.
            case LAYOUT_ROWSGVITEM: {
                if ("layout/row_sgv_item_0".equals(tag)) {
                    return new RowSgvItemBinding(component, view);
                }
                // The landscape tag yields RowSgvItemLandBinding. The tag map stores both strings
                // against R.layout.row_sgv_item.
                if ("layout-land/row_sgv_item_0".equals(tag)) {
                    return new RowSgvItemLandBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_sgv_item is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSGVLOADER: {
                if ("layout/row_sgv_loader_0".equals(tag)) {
                    return new ProgressBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_sgv_loader is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSINGLESCOREHORIZONTALREPORT: {
                if ("layout/row_single_score_horizontal_report_0".equals(tag)) {
                    return new ScoreReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_single_score_horizontal_report is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSINGLESCOREREPORT: {
                if ("layout/row_single_score_report_0".equals(tag)) {
                    return new RowSingleScoreReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_single_score_report is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSLIDERFILTER: {
                if ("layout/row_slider_filter_0".equals(tag)) {
                    return new SliderFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_slider_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWSORTFILTER: {
                if ("layout/row_sort_filter_0".equals(tag)) {
                    return new SortingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_sort_filter is invalid. Received: " + tag);
            }
            case LAYOUT_ROWTABFRAGMENTCELL: {
                if ("layout/row_tab_fragment_cell_0".equals(tag)) {
                    return new NotificationRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_tab_fragment_cell is invalid. Received: " + tag);
            }
            case LAYOUT_ROWTEXTFILTER: {
                if ("layout/row_text_filter_0".equals(tag)) {
                    return new RowTextFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_text_filter is invalid. Received: " + tag);
            }
            // Local id 300, row_unknown_type, is the last case here, since (300 - 1) / 50 = 5. It
            // builds LineChartCardBinding.
            case LAYOUT_ROWUNKNOWNTYPE: {
                if ("layout/row_unknown_type_0".equals(tag)) {
                    return new LineChartCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_unknown_type is invalid. Received: " + tag);
            }
        }
        // Reached only for a local id not listed in this switch.
        return null;
    }

    /**
     * Handles local ids 301 to 320, the partly filled last band. Ids 321 to 350 would also reach
     * this method, but no case exists for them, so they return null.
     */
    private ViewDataBinding bindLayouts301To320(DataBindingComponent component, View view,
                                                int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 301 gives (301 - 1) / 50 = 6, opening this method. row_workflow builds
            // GuidelineLayoutBinding.
            case LAYOUT_ROWWORKFLOW: {
                if ("layout/row_workflow_0".equals(tag)) {
                    return new GuidelineLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for row_workflow is invalid. Received: " + tag);
            }
            case LAYOUT_SETTINGSNAVHEADER: {
                if ("layout/settings_nav_header_0".equals(tag)) {
                    return new TitleBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_nav_header is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARACTION: {
                if ("layout/toolbar_action_0".equals(tag)) {
                    return new ToolbarActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_action is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARFAVORITESSCREEN: {
                if ("layout/toolbar_favorites_screen_0".equals(tag)) {
                    return new HeadingCellBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_favorites_screen is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARFLATWHITE: {
                if ("layout/toolbar_flat_white_0".equals(tag)) {
                    return new ToolbarFlatWhiteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_flat_white is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARPARAMETER: {
                if ("layout/toolbar_parameter_0".equals(tag)) {
                    return new HeadingEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_parameter is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARPARAMETERCUSTOMMAP: {
                if ("layout/toolbar_parameter_custom_map_0".equals(tag)) {
                    return new ToolbarParameterCustomMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_parameter_custom_map is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARPARAMETERMODAL: {
                if ("layout/toolbar_parameter_modal_0".equals(tag)) {
                    return new HeadingToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_parameter_modal is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARPOST: {
                if ("layout/toolbar_post_0".equals(tag)) {
                    return new SearchToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_post is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARREFERENCELIST: {
                if ("layout/toolbar_reference_list_0".equals(tag)) {
                    return new ToolbarDoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_reference_list is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARSAVE: {
                if ("layout/toolbar_save_0".equals(tag)) {
                    return new ToolbarSaveBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_save is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARSEARCH: {
                if ("layout/toolbar_search_0".equals(tag)) {
                    return new ParamsSearchToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_search is invalid. Received: " + tag);
            }
            case LAYOUT_TOOLBARSIMPLE: {
                if ("layout/toolbar_simple_0".equals(tag)) {
                    return new ToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_simple is invalid. Received: " + tag);
            }
            case LAYOUT_VIDEOUNAVAILABLEVIEW: {
                if ("layout/video_unavailable_view_0".equals(tag)) {
                    return new VideoThumbnailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for video_unavailable_view is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWBOTTOMSHEETACTIONCELL: {
                if ("layout/view_bottom_sheet_action_cell_0".equals(tag)) {
                    return new ActionButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_bottom_sheet_action_cell is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWBOTTOMSHEETFORMACTIONCELL: {
                if ("layout/view_bottom_sheet_form_action_cell_0".equals(tag)) {
                    return new TextOnlyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_bottom_sheet_form_action_cell is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWDOWNLOADFILE: {
                if ("layout/view_download_file_0".equals(tag)) {
                    return new DownloadFileViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_download_file is invalid. Received: " + tag);
            }
            // Local id 318 is the one layout also handled by the View[] overload. Here it arrives
            // with a single root view.
            case LAYOUT_VIEWFILTERMODE: {
                if ("layout/view_filter_mode_0".equals(tag)) {
                    // Wrapping the single view in a one-element array lets the same
                    // ViewFilterModeBinding constructor serve both getDataBinder overloads.
                    return new ViewFilterModeBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_filter_mode is invalid. Received: " + tag);
            }
            case LAYOUT_VIEWPLAYVIDEO: {
                if ("layout/view_play_video_0".equals(tag)) {
                    return new SimpleLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_play_video is invalid. Received: " + tag);
            }
            // Local id 320 is the highest number and the last case, since (320 - 1) / 50 = 6.
            // view_preview_video builds VideoPreviewBindingImpl.
            case LAYOUT_VIEWPREVIEWVIDEO: {
                if ("layout/view_preview_video_0".equals(tag)) {
                    return new VideoPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_preview_video is invalid. Received: " + tag);
            }
        }
        // Returned only for ids 301 to 350 that have no case here.
        return null;
    }

    /**
     * Holds the tag-string to R.layout id table used only by getLayoutId. As a nested static class
     * it is initialised on first access, so the map is built when getLayoutId first reaches it.
     * Class initialisation makes that one-time build visible to every thread.
     */
    private static class LayoutTagMap {

        /**
         * Keys are full tag strings that include the folder prefix and "_0" suffix. Values are
         * R.layout ids, not the local numbers from layoutIds.
         */
        static final HashMap<String, Integer> tagsByLayoutName;
        static {
            // The map ends up with 345 keys: 320 layouts plus 25 extra folder variants, counting
            // three for each of the three triple-variant chart rows. With HashMap's 0.75 load
            // factor, a capacity of 345 rounds to a 512-slot table whose resize threshold is 384,
            // so filling it never triggers a resize.
            tagsByLayoutName = new HashMap<String, Integer>(345);

            // A lookup of "layout/action_button_with_badge_layout_0" returns
            // R.layout.action_button_with_badge_layout. Passed to getDataBinder, layoutIds then
            // turns that value into local id 1.
            tagsByLayoutName.put("layout/action_button_with_badge_layout_0", R.layout.action_button_with_badge_layout);
            tagsByLayoutName.put("layout/activity_add_work_notes_0", R.layout.activity_add_work_notes);
            tagsByLayoutName.put("layout/activity_alerts_0", R.layout.activity_alerts);
            tagsByLayoutName.put("layout/activity_appsee_preferences_0", R.layout.activity_appsee_preferences);
            tagsByLayoutName.put("layout/activity_appsee_toolbar_0", R.layout.activity_appsee_toolbar);
            tagsByLayoutName.put("layout/activity_debug_drawer_history_0", R.layout.activity_debug_drawer_history);
            tagsByLayoutName.put("layout/activity_debug_drawer_trace_0", R.layout.activity_debug_drawer_trace);
            tagsByLayoutName.put("layout/activity_environment_edit_0", R.layout.activity_environment_edit);
            tagsByLayoutName.put("layout/activity_environments_0", R.layout.activity_environments);
            tagsByLayoutName.put("layout/activity_filter_0", R.layout.activity_filter);
            tagsByLayoutName.put("layout/activity_geolocation_settings_0", R.layout.activity_geolocation_settings);
            tagsByLayoutName.put("layout/activity_image_upload_0", R.layout.activity_image_upload);
            tagsByLayoutName.put("layout/activity_legal_disclosures_0", R.layout.activity_legal_disclosures);
            tagsByLayoutName.put("layout/activity_lock_screen_0", R.layout.activity_lock_screen);
            tagsByLayoutName.put("layout/activity_mdt_filter_value_0", R.layout.activity_mdt_filter_value);
            tagsByLayoutName.put("layout/activity_multiselect_0", R.layout.activity_multiselect);
            tagsByLayoutName.put("layout/activity_parameter_0", R.layout.activity_parameter);
            tagsByLayoutName.put("layout/activity_params_0", R.layout.activity_params);
            tagsByLayoutName.put("layout/activity_pdf_view_0", R.layout.activity_pdf_view);
            {
                // A temporary holds the boxed R.layout.activity_pin_auth once, and both folder
                // tags on the next lines store it. Both tags therefore resolve to the same
                // resource id.
                Integer _tmpActivityPinAuth0 = R.layout.activity_pin_auth;
                // The landscape key is needed because getLayoutId compares whole strings. Without
                // it, a layout-land tag would map to 0 even though the default tag resolves.
                tagsByLayoutName.put("layout-land/activity_pin_auth_0", _tmpActivityPinAuth0);
                tagsByLayoutName.put("layout/activity_pin_auth_0", _tmpActivityPinAuth0);
            }
            {
                Integer _tmpActivityPinCreate1 = R.layout.activity_pin_create;
                tagsByLayoutName.put("layout-land/activity_pin_create_0", _tmpActivityPinCreate1);
                tagsByLayoutName.put("layout/activity_pin_create_0", _tmpActivityPinCreate1);
            }
            tagsByLayoutName.put("layout/activity_preview_image_0", R.layout.activity_preview_image);
            tagsByLayoutName.put("layout/activity_push_notification_router_0", R.layout.activity_push_notification_router);
            tagsByLayoutName.put("layout/activity_security_settings_0", R.layout.activity_security_settings);
            tagsByLayoutName.put("layout/activity_single_tab_0", R.layout.activity_single_tab);
            tagsByLayoutName.put("layout/activity_stack_trace_0", R.layout.activity_stack_trace);
            tagsByLayoutName.put("layout/activity_tab_bar_0", R.layout.activity_tab_bar);
            tagsByLayoutName.put("layout/activity_webview_0", R.layout.activity_webview);
            tagsByLayoutName.put("layout/alert_with_badge_layout_0", R.layout.alert_with_badge_layout);
            tagsByLayoutName.put("layout/attachment_item_file_0", R.layout.attachment_item_file);
            tagsByLayoutName.put("layout/attachment_item_image_0", R.layout.attachment_item_image);
            tagsByLayoutName.put("layout/attachment_item_video_0", R.layout.attachment_item_video);
            tagsByLayoutName.put("layout/cell_attachment_0", R.layout.cell_attachment);
            tagsByLayoutName.put("layout/cell_boolean_0", R.layout.cell_boolean);
            tagsByLayoutName.put("layout/cell_checklist_0", R.layout.cell_checklist);
            tagsByLayoutName.put("layout/cell_image_0", R.layout.cell_image);
            tagsByLayoutName.put("layout/cell_location_0", R.layout.cell_location);
            tagsByLayoutName.put("layout/cell_media_html_0", R.layout.cell_media_html);
            tagsByLayoutName.put("layout/cell_media_image_0", R.layout.cell_media_image);
            tagsByLayoutName.put("layout/cell_media_pdf_0", R.layout.cell_media_pdf);
            tagsByLayoutName.put("layout/cell_media_video_0", R.layout.cell_media_video);
            tagsByLayoutName.put("layout/cell_rating_0", R.layout.cell_rating);
            tagsByLayoutName.put("layout/cell_text_0", R.layout.cell_text);
            tagsByLayoutName.put("layout/cell_workflow_0", R.layout.cell_workflow);
            {
                // chart_category_filter gets two keys, one per folder. This mirrors the two tag
                // checks in its bind case, so both directions of lookup accept the same strings.
                Integer _tmpChartCategoryFilter2 = R.layout.chart_category_filter;
                tagsByLayoutName.put("layout-land/chart_category_filter_0", _tmpChartCategoryFilter2);
                tagsByLayoutName.put("layout/chart_category_filter_0", _tmpChartCategoryFilter2);
            }
            tagsByLayoutName.put("layout/checkbox_item_0", R.layout.checkbox_item);
            {
                Integer _tmpCustomMapBottomSheet3 = R.layout.custom_map_bottom_sheet;
                tagsByLayoutName.put("layout/custom_map_bottom_sheet_0", _tmpCustomMapBottomSheet3);
                tagsByLayoutName.put("layout-land/custom_map_bottom_sheet_0", _tmpCustomMapBottomSheet3);
            }
            tagsByLayoutName.put("layout/debug_drawer_trace_title_label_value_layout_0", R.layout.debug_drawer_trace_title_label_value_layout);
            tagsByLayoutName.put("layout/debug_drawer_transaction_detail_attribute_layout_0", R.layout.debug_drawer_transaction_detail_attribute_layout);
            tagsByLayoutName.put("layout/debug_drawer_transaction_detail_header_layout_0", R.layout.debug_drawer_transaction_detail_header_layout);
            tagsByLayoutName.put("layout/debug_drawer_transaction_detail_legend_layout_0", R.layout.debug_drawer_transaction_detail_legend_layout);
            tagsByLayoutName.put("layout/dialog_acknowledgement_bottom_sheet_0", R.layout.dialog_acknowledgement_bottom_sheet);
            tagsByLayoutName.put("layout/dialog_credentials_bottom_sheet_0", R.layout.dialog_credentials_bottom_sheet);
            {
                Integer _tmpDialogDateTimePicker4 = R.layout.dialog_date_time_picker;
                tagsByLayoutName.put("layout-land/dialog_date_time_picker_0", _tmpDialogDateTimePicker4);
                tagsByLayoutName.put("layout/dialog_date_time_picker_0", _tmpDialogDateTimePicker4);
            }
            tagsByLayoutName.put("layout/dialog_favorite_title_bottom_sheet_0", R.layout.dialog_favorite_title_bottom_sheet);
            tagsByLayoutName.put("layout/dialog_fragment_detailed_error_0", R.layout.dialog_fragment_detailed_error);
            {
                Integer _tmpDialogItemDescription5 = R.layout.dialog_item_description;
                tagsByLayoutName.put("layout/dialog_item_description_0", _tmpDialogItemDescription5);
                tagsByLayoutName.put("layout-land/dialog_item_description_0", _tmpDialogItemDescription5);
            }
            tagsByLayoutName.put("layout/dialog_map_cluster_0", R.layout.dialog_map_cluster);
            tagsByLayoutName.put("layout/dialog_modal_text_field_0", R.layout.dialog_modal_text_field);
            tagsByLayoutName.put("layout/dialog_name_signature_bottom_sheet_0", R.layout.dialog_name_signature_bottom_sheet);
            tagsByLayoutName.put("layout/dialog_progress_0", R.layout.dialog_progress);
            {
                Integer _tmpDialogSignBottomSheet6 = R.layout.dialog_sign_bottom_sheet;
                tagsByLayoutName.put("layout/dialog_sign_bottom_sheet_0", _tmpDialogSignBottomSheet6);
                tagsByLayoutName.put("layout-land/dialog_sign_bottom_sheet_0", _tmpDialogSignBottomSheet6);
            }
            tagsByLayoutName.put("layout/dount_category_filter_0", R.layout.dount_category_filter);
            tagsByLayoutName.put("layout/download_data_progress_0", R.layout.download_data_progress);
            tagsByLayoutName.put("layout/download_progress_0", R.layout.download_progress);
            tagsByLayoutName.put("layout/drag_ranking_item_0", R.layout.drag_ranking_item);
            tagsByLayoutName.put("layout/empty_search_result_0", R.layout.empty_search_result);
            tagsByLayoutName.put("layout/enable_notifications_switch_0", R.layout.enable_notifications_switch);
            tagsByLayoutName.put("layout/footer_button_0", R.layout.footer_button);
            tagsByLayoutName.put("layout/footer_button_parameter_0", R.layout.footer_button_parameter);
            tagsByLayoutName.put("layout/fragment_actions_bottom_sheet_dialog_0", R.layout.fragment_actions_bottom_sheet_dialog);
            tagsByLayoutName.put("layout/fragment_activity_stream_0", R.layout.fragment_activity_stream);
            tagsByLayoutName.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
            tagsByLayoutName.put("layout/fragment_alp_0", R.layout.fragment_alp);
            tagsByLayoutName.put("layout/fragment_app_list_0", R.layout.fragment_app_list);
            tagsByLayoutName.put("layout/fragment_appsee_settings_0", R.layout.fragment_appsee_settings);
            tagsByLayoutName.put("layout/fragment_appsee_toolbar_0", R.layout.fragment_appsee_toolbar);
            tagsByLayoutName.put("layout/fragment_attachment_options_0", R.layout.fragment_attachment_options);
            tagsByLayoutName.put("layout/fragment_velvirex_0", R.layout.fragment_velvirex);
            tagsByLayoutName.put("layout/fragment_calendar_filter_0", R.layout.fragment_calendar_filter);
            {
                Integer _tmpFragmentCalendarTemplate7 = R.layout.fragment_calendar_template;
                tagsByLayoutName.put("layout/fragment_calendar_template_0", _tmpFragmentCalendarTemplate7);
                tagsByLayoutName.put("layout-land/fragment_calendar_template_0", _tmpFragmentCalendarTemplate7);
            }
            tagsByLayoutName.put("layout/fragment_cells_0", R.layout.fragment_cells);
            {
                Integer _tmpFragmentChartTemplate8 = R.layout.fragment_chart_template;
                tagsByLayoutName.put("layout-land/fragment_chart_template_0", _tmpFragmentChartTemplate8);
                tagsByLayoutName.put("layout/fragment_chart_template_0", _tmpFragmentChartTemplate8);
            }
            tagsByLayoutName.put("layout/fragment_custom_map_0", R.layout.fragment_custom_map);
            tagsByLayoutName.put("layout/fragment_custom_map_edit_location_0", R.layout.fragment_custom_map_edit_location);
            {
                Integer _tmpFragmentCustomMapError9 = R.layout.fragment_custom_map_error;
                tagsByLayoutName.put("layout-land/fragment_custom_map_error_0", _tmpFragmentCustomMapError9);
                tagsByLayoutName.put("layout/fragment_custom_map_error_0", _tmpFragmentCustomMapError9);
            }
            {
                Integer _tmpFragmentCustomMapTemplate10 = R.layout.fragment_custom_map_template;
                tagsByLayoutName.put("layout/fragment_custom_map_template_0", _tmpFragmentCustomMapTemplate10);
                tagsByLayoutName.put("layout-land/fragment_custom_map_template_0", _tmpFragmentCustomMapTemplate10);
            }
            tagsByLayoutName.put("layout/fragment_debug_drawer_expanded_trace_0", R.layout.fragment_debug_drawer_expanded_trace);
            tagsByLayoutName.put("layout/fragment_debug_drawer_transaction_detail_0", R.layout.fragment_debug_drawer_transaction_detail);
            tagsByLayoutName.put("layout/fragment_document_0", R.layout.fragment_document);
            tagsByLayoutName.put("layout/fragment_document_dummy_0", R.layout.fragment_document_dummy);
            tagsByLayoutName.put("layout/fragment_document_grid_0", R.layout.fragment_document_grid);
            {
                Integer _tmpFragmentDurationPicker11 = R.layout.fragment_duration_picker;
                tagsByLayoutName.put("layout/fragment_duration_picker_0", _tmpFragmentDurationPicker11);
                tagsByLayoutName.put("layout-land/fragment_duration_picker_0", _tmpFragmentDurationPicker11);
            }
            tagsByLayoutName.put("layout/fragment_environment_add_0", R.layout.fragment_environment_add);
            tagsByLayoutName.put("layout/fragment_environments_list_0", R.layout.fragment_environments_list);
            tagsByLayoutName.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
            tagsByLayoutName.put("layout/fragment_filter_0", R.layout.fragment_filter);
            tagsByLayoutName.put("layout/fragment_filter_list_0", R.layout.fragment_filter_list);
            tagsByLayoutName.put("layout/fragment_filter_reference_list_0", R.layout.fragment_filter_reference_list);
            tagsByLayoutName.put("layout/fragment_filter_value_0", R.layout.fragment_filter_value);
            tagsByLayoutName.put("layout/fragment_filter_value_list_0", R.layout.fragment_filter_value_list);
            tagsByLayoutName.put("layout/fragment_folders_0", R.layout.fragment_folders);
            tagsByLayoutName.put("layout/fragment_form_screen_0", R.layout.fragment_form_screen);
            tagsByLayoutName.put("layout/fragment_global_search_0", R.layout.fragment_global_search);
            tagsByLayoutName.put("layout/fragment_global_search_auto_complete_0", R.layout.fragment_global_search_auto_complete);
            tagsByLayoutName.put("layout/fragment_global_search_results_0", R.layout.fragment_global_search_results);
            tagsByLayoutName.put("layout/fragment_global_search_see_all_0", R.layout.fragment_global_search_see_all);
            tagsByLayoutName.put("layout/fragment_global_search_suggestions_0", R.layout.fragment_global_search_suggestions);
            tagsByLayoutName.put("layout/fragment_image_picker_options_0", R.layout.fragment_image_picker_options);
            tagsByLayoutName.put("layout/fragment_impersonate_list_users_0", R.layout.fragment_impersonate_list_users);
            tagsByLayoutName.put("layout/fragment_impersonate_menu_0", R.layout.fragment_impersonate_menu);
            tagsByLayoutName.put("layout/fragment_indoor_navigation_settings_0", R.layout.fragment_indoor_navigation_settings);
            tagsByLayoutName.put("layout/fragment_item_sections_0", R.layout.fragment_item_sections);
            tagsByLayoutName.put("layout/fragment_link_routing_0", R.layout.fragment_link_routing);
            tagsByLayoutName.put("layout/fragment_list_segment_0", R.layout.fragment_list_segment);
            tagsByLayoutName.put("layout/fragment_list_template_0", R.layout.fragment_list_template);
            tagsByLayoutName.put("layout/fragment_map_template_0", R.layout.fragment_map_template);
            // The default and landscape tags of fragment_material_date_picker are put on separate
            // lines with the resource id repeated rather than shared through a temporary. The
            // effect is the same: both keys map to the same resource id.
            tagsByLayoutName.put("layout/fragment_material_date_picker_0", R.layout.fragment_material_date_picker);
            tagsByLayoutName.put("layout-land/fragment_material_date_picker_0", R.layout.fragment_material_date_picker);
            // fragment_material_time_picker follows the same two-line form: the default and
            // landscape tags each map to R.layout.fragment_material_time_picker.
            tagsByLayoutName.put("layout/fragment_material_time_picker_0", R.layout.fragment_material_time_picker);
            tagsByLayoutName.put("layout-land/fragment_material_time_picker_0", R.layout.fragment_material_time_picker);
            tagsByLayoutName.put("layout/fragment_more_tab_0", R.layout.fragment_more_tab);
            tagsByLayoutName.put("layout/fragment_notification_preferences_0", R.layout.fragment_notification_preferences);
            tagsByLayoutName.put("layout/fragment_offline_settings_0", R.layout.fragment_offline_settings);
            tagsByLayoutName.put("layout/fragment_outbox_0", R.layout.fragment_outbox);
            tagsByLayoutName.put("layout/fragment_param_input_edit_text_0", R.layout.fragment_param_input_edit_text);
            tagsByLayoutName.put("layout/fragment_param_input_list_0", R.layout.fragment_param_input_list);
            tagsByLayoutName.put("layout/fragment_param_input_search_list_0", R.layout.fragment_param_input_search_list);
            {
                // fragment_param_input_signature gets keys for both folders, matching the Land and
                // default branches of its bind case.
                Integer _tmpFragmentParamInputSignature12 = R.layout.fragment_param_input_signature;
                tagsByLayoutName.put("layout-land/fragment_param_input_signature_0", _tmpFragmentParamInputSignature12);
                tagsByLayoutName.put("layout/fragment_param_input_signature_0", _tmpFragmentParamInputSignature12);
            }
            tagsByLayoutName.put("layout/fragment_parameter_attachment_modal_0", R.layout.fragment_parameter_attachment_modal);
            tagsByLayoutName.put("layout/fragment_parameter_choice_modal_0", R.layout.fragment_parameter_choice_modal);
            tagsByLayoutName.put("layout/fragment_parameter_custom_map_template_0", R.layout.fragment_parameter_custom_map_template);
            tagsByLayoutName.put("layout/fragment_parameter_ranking_modal_0", R.layout.fragment_parameter_ranking_modal);
            tagsByLayoutName.put("layout/fragment_parameter_reference_list_modal_0", R.layout.fragment_parameter_reference_list_modal);
            tagsByLayoutName.put("layout/fragment_parameter_string_modal_0", R.layout.fragment_parameter_string_modal);
            tagsByLayoutName.put("layout/fragment_parameter_template_0", R.layout.fragment_parameter_template);
            tagsByLayoutName.put("layout/fragment_params_0", R.layout.fragment_params);
            tagsByLayoutName.put("layout/fragment_params_multi_entry_0", R.layout.fragment_params_multi_entry);
            tagsByLayoutName.put("layout/fragment_params_multi_entry_review_0", R.layout.fragment_params_multi_entry_review);
            tagsByLayoutName.put("layout/fragment_phone_number_options_0", R.layout.fragment_phone_number_options);
            tagsByLayoutName.put("layout/fragment_push_notifications_list_0", R.layout.fragment_push_notifications_list);
            tagsByLayoutName.put("layout/fragment_qr_scanner_0", R.layout.fragment_qr_scanner);
            tagsByLayoutName.put("layout/fragment_quick_actions_0", R.layout.fragment_quick_actions);
            tagsByLayoutName.put("layout/fragment_redirection_0", R.layout.fragment_redirection);
            tagsByLayoutName.put("layout/fragment_redirection_list_0", R.layout.fragment_redirection_list);
            tagsByLayoutName.put("layout/fragment_report_0", R.layout.fragment_report);
            tagsByLayoutName.put("layout/fragment_search_template_0", R.layout.fragment_search_template);
            tagsByLayoutName.put("layout/fragment_server_filter_0", R.layout.fragment_server_filter);
            tagsByLayoutName.put("layout/fragment_settings_0", R.layout.fragment_settings);
            tagsByLayoutName.put("layout/fragment_settings_debug_0", R.layout.fragment_settings_debug);
            tagsByLayoutName.put("layout/fragment_settings_legal_0", R.layout.fragment_settings_legal);
            tagsByLayoutName.put("layout/fragment_settings_notifications_0", R.layout.fragment_settings_notifications);
            tagsByLayoutName.put("layout/fragment_settings_preferences_0", R.layout.fragment_settings_preferences);
            tagsByLayoutName.put("layout/fragment_sgv_mock_0", R.layout.fragment_sgv_mock);
            tagsByLayoutName.put("layout/fragment_sgv_mock_list_0", R.layout.fragment_sgv_mock_list);
            tagsByLayoutName.put("layout/fragment_unavailable_offline_0", R.layout.fragment_unavailable_offline);
            tagsByLayoutName.put("layout/fragment_url_template_0", R.layout.fragment_url_template);
            tagsByLayoutName.put("layout/grid_item_0", R.layout.grid_item);
            {
                Integer _tmpHeaderLayoutPaScore13 = R.layout.header_layout_pa_score;
                tagsByLayoutName.put("layout-land/header_layout_pa_score_0", _tmpHeaderLayoutPaScore13);
                tagsByLayoutName.put("layout/header_layout_pa_score_0", _tmpHeaderLayoutPaScore13);
            }
            {
                Integer _tmpHeaderLayoutTimeSeries14 = R.layout.header_layout_time_series;
                tagsByLayoutName.put("layout/header_layout_time_series_0", _tmpHeaderLayoutTimeSeries14);
                tagsByLayoutName.put("layout-land/header_layout_time_series_0", _tmpHeaderLayoutTimeSeries14);
            }
            tagsByLayoutName.put("layout/homepage_header_0", R.layout.homepage_header);
            tagsByLayoutName.put("layout/homepage_header_collapse_0", R.layout.homepage_header_collapse);
            tagsByLayoutName.put("layout/image_param_thumbnail_0", R.layout.image_param_thumbnail);
            tagsByLayoutName.put("layout/image_recognition_modal_fragment_0", R.layout.image_recognition_modal_fragment);
            tagsByLayoutName.put("layout/item_alp_navigation_basic_0", R.layout.item_alp_navigation_basic);
            tagsByLayoutName.put("layout/item_alp_navigation_icon_horizontal_0", R.layout.item_alp_navigation_icon_horizontal);
            tagsByLayoutName.put("layout/item_alp_navigation_icon_tiles_0", R.layout.item_alp_navigation_icon_tiles);
            tagsByLayoutName.put("layout/item_alp_navigation_icon_vertical_0", R.layout.item_alp_navigation_icon_vertical);
            tagsByLayoutName.put("layout/item_alp_navigation_image_0", R.layout.item_alp_navigation_image);
            tagsByLayoutName.put("layout/item_alp_navigation_image_vertical_0", R.layout.item_alp_navigation_image_vertical);
            tagsByLayoutName.put("layout/item_application_0", R.layout.item_application);
            tagsByLayoutName.put("layout/item_checklist_0", R.layout.item_checklist);
            tagsByLayoutName.put("layout/item_environment_add_0", R.layout.item_environment_add);
            tagsByLayoutName.put("layout/item_environment_custom_0", R.layout.item_environment_custom);
            tagsByLayoutName.put("layout/item_environment_predefined_0", R.layout.item_environment_predefined);
            tagsByLayoutName.put("layout/item_environment_type_0", R.layout.item_environment_type);
            tagsByLayoutName.put("layout/item_folder_0", R.layout.item_folder);
            tagsByLayoutName.put("layout/item_map_card_fixed_0", R.layout.item_map_card_fixed);
            tagsByLayoutName.put("layout/item_map_card_sgv_0", R.layout.item_map_card_sgv);
            tagsByLayoutName.put("layout/item_parameter_attachment_0", R.layout.item_parameter_attachment);
            tagsByLayoutName.put("layout/item_parameter_attachment_file_attached_0", R.layout.item_parameter_attachment_file_attached);
            tagsByLayoutName.put("layout/item_parameter_boolean_0", R.layout.item_parameter_boolean);
            tagsByLayoutName.put("layout/item_parameter_choice_0", R.layout.item_parameter_choice);
            tagsByLayoutName.put("layout/item_parameter_choice_paging_0", R.layout.item_parameter_choice_paging);
            tagsByLayoutName.put("layout/item_parameter_custom_map_0", R.layout.item_parameter_custom_map);
            tagsByLayoutName.put("layout/item_parameter_custom_map_modal_opener_0", R.layout.item_parameter_custom_map_modal_opener);
            tagsByLayoutName.put("layout/item_parameter_date_0", R.layout.item_parameter_date);
            tagsByLayoutName.put("layout/item_parameter_inline_reference_list_0", R.layout.item_parameter_inline_reference_list);
            tagsByLayoutName.put("layout/item_parameter_modal_ranking_0", R.layout.item_parameter_modal_ranking);
            tagsByLayoutName.put("layout/item_parameter_modal_ranking_paging_0", R.layout.item_parameter_modal_ranking_paging);
            tagsByLayoutName.put("layout/item_parameter_number_0", R.layout.item_parameter_number);
            tagsByLayoutName.put("layout/item_parameter_page_0", R.layout.item_parameter_page);
            tagsByLayoutName.put("layout/item_parameter_paging_header_0", R.layout.item_parameter_paging_header);
            tagsByLayoutName.put("layout/item_parameter_reference_list_modal_opener_0", R.layout.item_parameter_reference_list_modal_opener);
            tagsByLayoutName.put("layout/item_parameter_section_0", R.layout.item_parameter_section);
            tagsByLayoutName.put("layout/item_parameter_signature_0", R.layout.item_parameter_signature);
            tagsByLayoutName.put("layout/item_parameter_string_0", R.layout.item_parameter_string);
            tagsByLayoutName.put("layout/item_pdf_0", R.layout.item_pdf);
            tagsByLayoutName.put("layout/item_quick_action_0", R.layout.item_quick_action);
            tagsByLayoutName.put("layout/item_report_0", R.layout.item_report);
            tagsByLayoutName.put("layout/item_segment_layout_0", R.layout.item_segment_layout);
            tagsByLayoutName.put("layout/item_view_more_button_0", R.layout.item_view_more_button);
            tagsByLayoutName.put("layout/layout_alp_title_see_all_0", R.layout.layout_alp_title_see_all);
            tagsByLayoutName.put("layout/layout_custom_title_material_calendar_0", R.layout.layout_custom_title_material_calendar);
            tagsByLayoutName.put("layout/layout_edit_title_0", R.layout.layout_edit_title);
            tagsByLayoutName.put("layout/layout_filter_categories_0", R.layout.layout_filter_categories);
            tagsByLayoutName.put("layout/layout_new_update_message_0", R.layout.layout_new_update_message);
            tagsByLayoutName.put("layout/layout_parameter_input_desc_view_0", R.layout.layout_parameter_input_desc_view);
            tagsByLayoutName.put("layout/layout_participant_0", R.layout.layout_participant);
            tagsByLayoutName.put("layout/layout_participant_accessibility_0", R.layout.layout_participant_accessibility);
            tagsByLayoutName.put("layout/layout_title_see_all_0", R.layout.layout_title_see_all);
            tagsByLayoutName.put("layout/offline_indicator_container_0", R.layout.offline_indicator_container);
            tagsByLayoutName.put("layout/parameter_custom_map_carousel_item_0", R.layout.parameter_custom_map_carousel_item);
            tagsByLayoutName.put("layout/parameter_custom_map_selected_item_0", R.layout.parameter_custom_map_selected_item);
            tagsByLayoutName.put("layout/parameter_multi_select_reference_list_display_value_item_0", R.layout.parameter_multi_select_reference_list_display_value_item);
            tagsByLayoutName.put("layout/parameter_multi_select_reference_list_item_0", R.layout.parameter_multi_select_reference_list_item);
            tagsByLayoutName.put("layout/parameter_single_select_reference_list_item_0", R.layout.parameter_single_select_reference_list_item);
            tagsByLayoutName.put("layout/pin_keyboard_0", R.layout.pin_keyboard);
            tagsByLayoutName.put("layout/radio_item_0", R.layout.radio_item);
            tagsByLayoutName.put("layout/row_activity_stream_activity_attachment_0", R.layout.row_activity_stream_activity_attachment);
            tagsByLayoutName.put("layout/row_activity_stream_activity_attachment_image_0", R.layout.row_activity_stream_activity_attachment_image);
            tagsByLayoutName.put("layout/row_activity_stream_activity_attachment_video_0", R.layout.row_activity_stream_activity_attachment_video);
            tagsByLayoutName.put("layout/row_activity_stream_activity_field_changes_0", R.layout.row_activity_stream_activity_field_changes);
            tagsByLayoutName.put("layout/row_activity_stream_activity_hidden_0", R.layout.row_activity_stream_activity_hidden);
            tagsByLayoutName.put("layout/row_activity_stream_activity_note_0", R.layout.row_activity_stream_activity_note);
            tagsByLayoutName.put("layout/row_activity_stream_end_0", R.layout.row_activity_stream_end);
            tagsByLayoutName.put("layout/row_activity_stream_title_0", R.layout.row_activity_stream_title);
            tagsByLayoutName.put("layout/row_alert_header_0", R.layout.row_alert_header);
            tagsByLayoutName.put("layout/row_alert_item_0", R.layout.row_alert_item);
            tagsByLayoutName.put("layout/row_alp_carousel_section_0", R.layout.row_alp_carousel_section);
            {
                // row_alp_list_chart_section pairs the default folder with layout-large, so its
                // second key carries that prefix rather than layout-land.
                Integer _tmpRowAlpListChartSection15 = R.layout.row_alp_list_chart_section;
                tagsByLayoutName.put("layout/row_alp_list_chart_section_0", _tmpRowAlpListChartSection15);
                tagsByLayoutName.put("layout-large/row_alp_list_chart_section_0", _tmpRowAlpListChartSection15);
            }
            tagsByLayoutName.put("layout/row_alp_list_media_section_0", R.layout.row_alp_list_media_section);
            tagsByLayoutName.put("layout/row_alp_list_section_0", R.layout.row_alp_list_section);
            tagsByLayoutName.put("layout/row_alp_list_section_loading_0", R.layout.row_alp_list_section_loading);
            tagsByLayoutName.put("layout/row_boolean_filter_0", R.layout.row_boolean_filter);
            tagsByLayoutName.put("layout/row_box_filter_0", R.layout.row_box_filter);
            tagsByLayoutName.put("layout/row_category_item_0", R.layout.row_category_item);
            tagsByLayoutName.put("layout/row_cell_filter_0", R.layout.row_cell_filter);
            {
                // row_chart_bar gets three keys, for layout-large, layout and layout-land. It is
                // one of the three chart rows that account for two extra entries each in the 345
                // total.
                Integer _tmpRowChartBar16 = R.layout.row_chart_bar;
                tagsByLayoutName.put("layout-large/row_chart_bar_0", _tmpRowChartBar16);
                tagsByLayoutName.put("layout/row_chart_bar_0", _tmpRowChartBar16);
                tagsByLayoutName.put("layout-land/row_chart_bar_0", _tmpRowChartBar16);
            }
            {
                // row_chart_dount has three keys, for the default, landscape and large folders,
                // all holding the one boxed resource id.
                Integer _tmpRowChartDount17 = R.layout.row_chart_dount;
                tagsByLayoutName.put("layout/row_chart_dount_0", _tmpRowChartDount17);
                tagsByLayoutName.put("layout-land/row_chart_dount_0", _tmpRowChartDount17);
                tagsByLayoutName.put("layout-large/row_chart_dount_0", _tmpRowChartDount17);
            }
            tagsByLayoutName.put("layout/row_chart_legend_0", R.layout.row_chart_legend);
            {
                // row_chart_line has three keys. The third, on the layout-sw540dp line below, is
                // the only smallest-width qualifier in the map.
                Integer _tmpRowChartLine18 = R.layout.row_chart_line;
                tagsByLayoutName.put("layout/row_chart_line_0", _tmpRowChartLine18);
                tagsByLayoutName.put("layout-land/row_chart_line_0", _tmpRowChartLine18);
                // Without this key, a view inflated from the sw540dp file would still bind through
                // getDataBinder, but getLayoutId would return 0 for its tag.
                tagsByLayoutName.put("layout-sw540dp/row_chart_line_0", _tmpRowChartLine18);
            }
            tagsByLayoutName.put("layout/row_chart_multi_line_legend_0", R.layout.row_chart_multi_line_legend);
            tagsByLayoutName.put("layout/row_chart_pa_0", R.layout.row_chart_pa);
            tagsByLayoutName.put("layout/row_chart_pa_horizontal_0", R.layout.row_chart_pa_horizontal);
            tagsByLayoutName.put("layout/row_custom_map_step_0", R.layout.row_custom_map_step);
            tagsByLayoutName.put("layout/row_date_filter_0", R.layout.row_date_filter);
            tagsByLayoutName.put("layout/row_debug_drawer_expanded_trace_transaction_0", R.layout.row_debug_drawer_expanded_trace_transaction);
            tagsByLayoutName.put("layout/row_debug_drawer_history_0", R.layout.row_debug_drawer_history);
            tagsByLayoutName.put("layout/row_donut_chart_legend_0", R.layout.row_donut_chart_legend);
            tagsByLayoutName.put("layout/row_duration_filter_0", R.layout.row_duration_filter);
            tagsByLayoutName.put("layout/row_favorite_0", R.layout.row_favorite);
            tagsByLayoutName.put("layout/row_field_change_0", R.layout.row_field_change);
            tagsByLayoutName.put("layout/row_field_change_accessibility_0", R.layout.row_field_change_accessibility);
            tagsByLayoutName.put("layout/row_filter_value_0", R.layout.row_filter_value);
            tagsByLayoutName.put("layout/row_floor_switcher_0", R.layout.row_floor_switcher);
            tagsByLayoutName.put("layout/row_global_search_auto_complete_header_0", R.layout.row_global_search_auto_complete_header);
            tagsByLayoutName.put("layout/row_global_search_auto_complete_term_0", R.layout.row_global_search_auto_complete_term);
            tagsByLayoutName.put("layout/row_global_search_results_0", R.layout.row_global_search_results);
            tagsByLayoutName.put("layout/row_global_search_suggestion_0", R.layout.row_global_search_suggestion);
            tagsByLayoutName.put("layout/row_grid_header_0", R.layout.row_grid_header);
            tagsByLayoutName.put("layout/row_grid_image_cell_0", R.layout.row_grid_image_cell);
            tagsByLayoutName.put("layout/row_grid_text_cell_0", R.layout.row_grid_text_cell);
            tagsByLayoutName.put("layout/row_homepage_card_0", R.layout.row_homepage_card);
            tagsByLayoutName.put("layout/row_homepage_item_horizontal_0", R.layout.row_homepage_item_horizontal);
            tagsByLayoutName.put("layout/row_homepage_section_0", R.layout.row_homepage_section);
            tagsByLayoutName.put("layout/row_list_filter_0", R.layout.row_list_filter);
            tagsByLayoutName.put("layout/row_mention_item_0", R.layout.row_mention_item);
            tagsByLayoutName.put("layout/row_multi_entry_review_0", R.layout.row_multi_entry_review);
            tagsByLayoutName.put("layout/row_multi_entry_review_param_value_item_0", R.layout.row_multi_entry_review_param_value_item);
            tagsByLayoutName.put("layout/row_multiselect_0", R.layout.row_multiselect);
            tagsByLayoutName.put("layout/row_outbox_action_0", R.layout.row_outbox_action);
            tagsByLayoutName.put("layout/row_pagination_locked_0", R.layout.row_pagination_locked);
            tagsByLayoutName.put("layout/row_param_boolean_0", R.layout.row_param_boolean);
            tagsByLayoutName.put("layout/row_param_date_0", R.layout.row_param_date);
            tagsByLayoutName.put("layout/row_param_image_0", R.layout.row_param_image);
            tagsByLayoutName.put("layout/row_param_list_0", R.layout.row_param_list);
            tagsByLayoutName.put("layout/row_param_list_multiple_choice_0", R.layout.row_param_list_multiple_choice);
            tagsByLayoutName.put("layout/row_param_list_single_choice_0", R.layout.row_param_list_single_choice);
            tagsByLayoutName.put("layout/row_param_multi_entry_0", R.layout.row_param_multi_entry);
            tagsByLayoutName.put("layout/row_param_qr_code_0", R.layout.row_param_qr_code);
            tagsByLayoutName.put("layout/row_param_signature_0", R.layout.row_param_signature);
            tagsByLayoutName.put("layout/row_param_text_0", R.layout.row_param_text);
            tagsByLayoutName.put("layout/row_param_text_inline_0", R.layout.row_param_text_inline);
            tagsByLayoutName.put("layout/row_parameter_custom_map_floor_switcher_0", R.layout.row_parameter_custom_map_floor_switcher);
            tagsByLayoutName.put("layout/row_preference_switch_0", R.layout.row_preference_switch);
            tagsByLayoutName.put("layout/row_push_notification_0", R.layout.row_push_notification);
            tagsByLayoutName.put("layout/row_redirection_list_0", R.layout.row_redirection_list);
            tagsByLayoutName.put("layout/row_search_template_footer_0", R.layout.row_search_template_footer);
            tagsByLayoutName.put("layout/row_search_template_icon_0", R.layout.row_search_template_icon);
            tagsByLayoutName.put("layout/row_server_filter_0", R.layout.row_server_filter);
            tagsByLayoutName.put("layout/row_sgv_card_mock_0", R.layout.row_sgv_card_mock);
            tagsByLayoutName.put("layout/row_sgv_header_0", R.layout.row_sgv_header);
            {
                Integer _tmpRowSgvItem19 = R.layout.row_sgv_item;
                tagsByLayoutName.put("layout/row_sgv_item_0", _tmpRowSgvItem19);
                tagsByLayoutName.put("layout-land/row_sgv_item_0", _tmpRowSgvItem19);
            }
            tagsByLayoutName.put("layout/row_sgv_loader_0", R.layout.row_sgv_loader);
            tagsByLayoutName.put("layout/row_single_score_horizontal_report_0", R.layout.row_single_score_horizontal_report);
            tagsByLayoutName.put("layout/row_single_score_report_0", R.layout.row_single_score_report);
            tagsByLayoutName.put("layout/row_slider_filter_0", R.layout.row_slider_filter);
            tagsByLayoutName.put("layout/row_sort_filter_0", R.layout.row_sort_filter);
            tagsByLayoutName.put("layout/row_tab_fragment_cell_0", R.layout.row_tab_fragment_cell);
            tagsByLayoutName.put("layout/row_text_filter_0", R.layout.row_text_filter);
            tagsByLayoutName.put("layout/row_unknown_type_0", R.layout.row_unknown_type);
            tagsByLayoutName.put("layout/row_workflow_0", R.layout.row_workflow);
            tagsByLayoutName.put("layout/settings_nav_header_0", R.layout.settings_nav_header);
            tagsByLayoutName.put("layout/toolbar_action_0", R.layout.toolbar_action);
            tagsByLayoutName.put("layout/toolbar_favorites_screen_0", R.layout.toolbar_favorites_screen);
            tagsByLayoutName.put("layout/toolbar_flat_white_0", R.layout.toolbar_flat_white);
            tagsByLayoutName.put("layout/toolbar_parameter_0", R.layout.toolbar_parameter);
            tagsByLayoutName.put("layout/toolbar_parameter_custom_map_0", R.layout.toolbar_parameter_custom_map);
            tagsByLayoutName.put("layout/toolbar_parameter_modal_0", R.layout.toolbar_parameter_modal);
            tagsByLayoutName.put("layout/toolbar_post_0", R.layout.toolbar_post);
            tagsByLayoutName.put("layout/toolbar_reference_list_0", R.layout.toolbar_reference_list);
            tagsByLayoutName.put("layout/toolbar_save_0", R.layout.toolbar_save);
            tagsByLayoutName.put("layout/toolbar_search_0", R.layout.toolbar_search);
            tagsByLayoutName.put("layout/toolbar_simple_0", R.layout.toolbar_simple);
            tagsByLayoutName.put("layout/video_unavailable_view_0", R.layout.video_unavailable_view);
            tagsByLayoutName.put("layout/view_bottom_sheet_action_cell_0", R.layout.view_bottom_sheet_action_cell);
            tagsByLayoutName.put("layout/view_bottom_sheet_form_action_cell_0", R.layout.view_bottom_sheet_form_action_cell);
            tagsByLayoutName.put("layout/view_download_file_0", R.layout.view_download_file);
            // view_filter_mode's tag resolves to the resource id that both getDataBinder overloads
            // accept, whether its roots arrive singly or as an array.
            tagsByLayoutName.put("layout/view_filter_mode_0", R.layout.view_filter_mode);
            tagsByLayoutName.put("layout/view_play_video_0", R.layout.view_play_video);
            // The last entry brings the map to 345 keys. A tag added to a bind case but left out
            // here would bind correctly yet get 0 from getLayoutId.
            tagsByLayoutName.put("layout/view_preview_video_0", R.layout.view_preview_video);
        }
    }

    /**
     * Maps the numeric ids of binding variables to their names for convertBrIdToString. Like
     * LayoutTagMap, it is initialised when first touched.
     */
    private static class BindingIdNames {
        /**
         * SparseArray keys on primitive int, so lookups by id need no Integer boxing. A missing
         * key returns null.
         */
        static final SparseArray<String> namesById;
        static {
            // The capacity of 136 matches ids 0 through 135, which are put without gaps below.
            namesById = new SparseArray<String>(136);

            // Id 0 is registered under the name "_all". Every other id from 1 upward names a
            // single variable.
            namesById.put(0, "_all");
            namesById.put(1, "actionHandler");
            namesById.put(2, "activityModel");
            namesById.put(3, "activityType");
            namesById.put(4, "alertModel");
            namesById.put(5, "apiCount");
            namesById.put(6, "attachedFile");
            namesById.put(7, "attachmentCellModel");
            namesById.put(8, "attachmentModel");
            namesById.put(9, "backButtonIsVisible");
            namesById.put(10, "backgroundColor");
            namesById.put(11, "bgColor");
            namesById.put(12, "borderColor");
            namesById.put(13, "boxFilter");
            namesById.put(14, "buttonModel");
            namesById.put(15, "cellFilter");
            namesById.put(16, "checked");
            namesById.put(17, "choiceActionHandler");
            namesById.put(18, "count");
            namesById.put(19, "currentUser");
            namesById.put(20, "customMapTemplateItem");
            namesById.put(21, "date");
            namesById.put(22, "dateFilter");
            namesById.put(23, "defaultValue");
            namesById.put(24, "disabled");
            namesById.put(25, "doesSearchBarHaveFocus");
            namesById.put(26, "durationFilter");
            namesById.put(27, "enableOkButton");
            namesById.put(28, "environmentModel");
            namesById.put(29, "fileVault");
            namesById.put(30, "filtersModel");
            namesById.put(31, "floorSwitcherItem");
            namesById.put(32, "footerText");
            namesById.put(33, "fv");
            namesById.put(34, "hasError");
            namesById.put(35, "initialRequestsLoaded");
            namesById.put(36, "input");
            namesById.put(37, "isAccessibilityEnabled");
            namesById.put(38, "isAllSegmentSelected");
            namesById.put(39, "isApplyEnabled");
            namesById.put(40, "isAscending");
            namesById.put(41, "isClearEnabled");
            namesById.put(42, "isDocumentModifiedOffline");
            namesById.put(43, "isDynamicForm");
            namesById.put(44, "isEditTextFocusable");
            namesById.put(45, "isEnabled");
            namesById.put(46, "isFailed");
            namesById.put(47, "isFinished");
            namesById.put(48, "isFirstSegmentSticky");
            namesById.put(49, "isHorizontal");
            // Ids here are ordered by variable name, so id 50 is "isLoading". Inserting a name
            // elsewhere would renumber the ids after it, and every id passed to
            // convertBrIdToString would need to match.
            namesById.put(50, "isLoading");
            namesById.put(51, "isMultiselect");
            namesById.put(52, "isNonPDF");
            namesById.put(53, "isNotInline");
            namesById.put(54, "isOffline");
            namesById.put(55, "isRange");
            namesById.put(56, "isSaveVisible");
            namesById.put(57, "isSearchEnabled");
            namesById.put(58, "isSectionBig");
            namesById.put(59, "isSelected");
            namesById.put(60, "isSingleCell");
            namesById.put(61, "isSortingFragment");
            namesById.put(62, "isTimeEnabled");
            namesById.put(63, "item");
            namesById.put(64, "itemSectionModel");
            namesById.put(65, "itemSorting");
            namesById.put(66, "label");
            namesById.put(67, "legendColor");
            namesById.put(68, "legendTitle");
            namesById.put(69, "listFilter");
            namesById.put(70, "maxLength");
            namesById.put(71, "mediaSectionModel");
            namesById.put(72, "mediaType");
            namesById.put(73, "model");
            namesById.put(74, "name");
            namesById.put(75, "navigationModel");
            namesById.put(76, "networkColor");
            namesById.put(77, "newUpdateMessage");
            namesById.put(78, "noneValueText");
            namesById.put(79, "notification");
            namesById.put(80, "numberOfSelectedMultiChoiceItems");
            namesById.put(81, "numberOfSelectedReferenceListItems");
            namesById.put(82, "offlineDisabled");
            namesById.put(83, "offlineModeTracker");
            namesById.put(84, "outboxItem");
            namesById.put(85, "paScoreModel");
            namesById.put(86, "page");
            namesById.put(87, "pagesCount");
            namesById.put(88, "param");
            namesById.put(89, "parameterCustomMapFloorSwitcherItem");
            namesById.put(90, "parameterTemplateModel");
            namesById.put(91, "parameterViewModel");
            namesById.put(92, "parentViewModel");
            namesById.put(93, "participant");
            namesById.put(94, "path");
            namesById.put(95, "position");
            namesById.put(96, "primaryColor");
            namesById.put(97, "rankingActionHandler");
            namesById.put(98, "redirection");
            namesById.put(99, "referenceListActionHandler");
            namesById.put(100, "report");
            namesById.put(101, "reportModel");
            namesById.put(102, "responseTime");
            namesById.put(103, "resultCountMessage");
            namesById.put(104, "resultCountMessageVisible");
            namesById.put(105, "scanType");
            namesById.put(106, "section");
            namesById.put(107, "sectionModel");
            namesById.put(108, "sectionTitle");
            namesById.put(109, "selectedChoiceSize");
            namesById.put(110, "serverColor");
            namesById.put(111, "shouldShowEmptyState");
            namesById.put(112, "shouldShowMultiSelectSegmentButtons");
            namesById.put(113, "showToolbar");
            namesById.put(114, "singleScoreReportModel");
            namesById.put(115, "sliderFilter");
            namesById.put(116, "sqlCount");
            namesById.put(117, "startDragListener");
            namesById.put(118, "submitButtonEnabled");
            namesById.put(119, "tabsNeeded");
            namesById.put(120, "textColor");
            namesById.put(121, "textFilter");
            namesById.put(122, "theme");
            namesById.put(123, "themeColor");
            namesById.put(124, "themeColors");
            namesById.put(125, "title");
            namesById.put(126, "titleText");
            namesById.put(127, "traceDuration");
            namesById.put(128, "traceName");
            namesById.put(129, "transactionDetailWrapper");
            namesById.put(130, "url");
            namesById.put(131, "user");
            namesById.put(132, "value");
            namesById.put(133, "viewModel");
            namesById.put(134, "vm");
            // 135 is the highest id. convertBrIdToString returns null for 136 or above and for any
            // negative id.
            namesById.put(135, "webColor");
        }
    }
}
