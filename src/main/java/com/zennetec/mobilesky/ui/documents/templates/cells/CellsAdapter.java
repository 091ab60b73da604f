/*
 * Shows a document's cells in a RecyclerView, with an optional header row ahead of them.
 * updateCells swaps in the visible cells of a template, marks each cell's fulfillment from its
 * contents and from the repository's visited URLs, and dispatches a DiffUtil diff. getItemViewType
 * maps each position to an integer view type, taken from the cell's type, its media type or a
 * location action. onCreateViewHolder builds the matching holder with the collaborators it needs,
 * and onBindViewHolder casts the holder and the cell to that same type. Listeners, the lifecycle
 * owner and the properties provider come in through setters and must be in place before holders
 * are created, because each holder receives them when it is constructed.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.storage.FileStorage;

import app.databinding.MediaCellBinding;
import app.databinding.CellMediaPdfBinding;
import app.databinding.VideoItemBinding;
import app.databinding.OfflineCloudBinding;
import app.databinding.CloudOfflineBinding;
import app.databinding.OfflineCornerBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.LinearContainerBindingBase;
import app.databinding.OfflineIndicatorContainerBinding;
import app.databinding.CellImageBinding;
import app.databinding.CornerCloudCellBindingBase;
import app.databinding.OfflineMapBinding;
import app.databinding.VideoOfflineBinding;

import app.deeplink.LocaleHelper;
import app.deeplink.LinkRouter;

import app.sgv2.SGVContainerView;
import app.sgv2.SGVFactory;

import app.cells.CellListener;

import app.theme.ColorScheme;

import activitystream.LinkSpanFactory;

import app.offline2.OfflineHtmlRewriter;

import javax.inject.Provider;

import app.diff.CardDiffCallback;

import util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CellsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * documentRepository supplies the visited-URL checks behind fulfillment, and appConfig
     * supplies the offline flag that changes how HTML and workflow cells are shown; most of the
     * other fields are passed on to holders or to the HTML web view client.
     */
    private final FileStorage cellStorage;
    private final OfflineModeController appConfig;
    private final DocumentRepository documentRepository;
    private final ColorScheme eventTracker;
    private final ManagedLinkHandler imageLoader;
    private final String documentId;
    private final View rootView;
    private final ViewGroup container;
    private final String baseUrl;
    private Resources resources;
    private IntentFactory intentFactory;
    private OfflineHtmlRewriter htmlRewriter;
    private OfflineManager offlineStore;
    private UserModel user;
    private LinkRouter cellResolver;
    private DestinationStack dynamicMenuState;
    private LinkSpanFactory sessionState;

    /**
     * These listeners are handed to holders when onCreateViewHolder runs, so a listener set later
     * does not reach holders that already exist.
     */
    private ChecklistListener checklistListener;
    private PdfRecyclerView.PdfPreviewListener pdfListener;
    private CellListener menuHandler;
    private AttachmentListener attachmentListener;
    private RatingListener ratingListener;
    private MediaActionListener mediaActionListener;
    private MediaClickListener mediaClickListener;

    /**
     * HTML media holders need it, because their web view clients observe its lifecycle, and PDF
     * holders' bindings are given it too.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * The adapter owns this list; updateCells replaces its contents in place rather than
     * reassigning it, and getCell indexes into it with the header offset removed.
     */
    private List<Cell> cells = new ArrayList<>();

    /**
     * When non-null, it is drawn as an extra row at position 0 and counted by getItemCount.
     */
    private Header header;
    /**
     * Read when text holders are built, for the formatting locale, and when HTML media holders are
     * built, for the clipboard flag.
     */
    private Provider<ServerPropertiesPreferences> propertiesProvider;

    /**
     * Stores the collaborators only; listeners, the lifecycle owner and the properties provider
     * arrive later through setters.
     */
    CellsAdapter(OfflineModeController appConfig, DocumentRepository documentRepository,
                 ColorScheme eventTracker, IntentFactory intentFactory,
                 ManagedLinkHandler imageLoader, FileStorage cellsStorage,
                 Resources resources, String documentId, View rootView,
                 ViewGroup container, OfflineHtmlRewriter htmlRewriter, String baseUrl,
                 OfflineManager offlineStore, LocaleHelper appseePreferencesStore, UserModel user,
                 LinkRouter cellResolver, LinkSpanFactory sessionState, DestinationStack dynamicMenuState) {
        this.appConfig = appConfig;
        this.documentRepository = documentRepository;
        this.eventTracker = eventTracker;
        this.intentFactory = intentFactory;
        this.imageLoader = imageLoader;
        this.cellStorage = cellsStorage;
        this.resources = resources;
        this.documentId = documentId;
        this.rootView = rootView;
        this.container = container;
        this.htmlRewriter = htmlRewriter;
        this.baseUrl = baseUrl;
        this.offlineStore = offlineStore;
        this.user = user;
        this.cellResolver = cellResolver;
        this.sessionState = sessionState;
        this.dynamicMenuState = dynamicMenuState;
    }

    // The header, when present, occupies position 0 and shifts every cell by one.
    private Cell getCell(int position) {
        // For example, with a header present, position 3 reads cells index 2; without a header it
        // reads index 3.
        return cells.get(position - (header == null ? 0 : 1));
    }

    /**
     * Picks the view type for a MEDIA cell from its media type, giving image, HTML, video and file
     * media their own holders; file media shares type 9 with MEDIA_PDF cells. A cell with no
     * media, or with a type not listed, falls back to the plain text type 2.
     */
    private int getMediaViewType(MediaCell cell) {
        MediaModel media = cell.getMedia();

        if (media != null) {
            switch (media.getType()) {
                case IMAGE:
                    return 12;
                case HTML:
                    return 10;
                case VIDEO:
                    return 11;
                case FILE:
                    return 9;
            }
        }

        return 2;
    }

    /**
     * Recomputes the fulfilled flag of each cell from its current contents. updateCells calls it
     * after the new list is in place and before the updates are dispatched, so rebound rows see
     * the new flags. Cell types not handled below, and cells whose class does not match their
     * declared type, keep whatever flag they already had.
     */
    private void updateFulfillment() {
        if (cells == null) {
            return;
        }

        for (Cell cell : cells) {
            switch (cell.getType()) {
                case ATTACHMENT:
                    if (cell instanceof AttachmentCell) {
                        AttachmentCell attachment = (AttachmentCell) cell;
                        // Fulfilled only when at least one attachment exists; a null list counts
                        // the same as an empty one.
                        attachment.setFulfilled(attachment.attachments != null && !attachment.attachments.isEmpty());
                    }
                    break;

                case MEDIA:
                case MEDIA_PDF:
                    if (cell instanceof MediaCell) {
                        MediaCell mediaCell = (MediaCell) cell;
                        MediaModel media = mediaCell.getMedia();
                        // Null media is allowed, as in getMediaViewType, and counts as fulfilled.
                        if (media != null && media.getType() == MediaModel.Type.VIDEO) {
                            // A video whose URL the repository reports as visited has its play
                            // count set to 1, so it is counted as watched when the cells are
                            // loaded again.
                            if (media.getUrl() != null && documentRepository.hasVisitedUrl(media.getUrl())) {
                                mediaCell.setPlayCount(1);
                            }
                            mediaCell.setFulfilled(mediaCell.getPlayCount() > 0);
                        } else {
                            mediaCell.setFulfilled(true);
                        }
                    }
                    break;

                case CHECKLIST:
                    if (cell instanceof ChecklistCell) {
                        ChecklistCell checklistCell = (ChecklistCell) cell;
                        List<ChecklistCell.Item> items = checklistCell.getItems();
                        // An empty checklist counts as fulfilled; otherwise a single checked item
                        // is enough. For example, three items with none checked give false, and
                        // checking any one of them gives true.
                        checklistCell.setFulfilled(items.size() == 0 || ListUtils.anyMatch(items, ChecklistCell.Item::isChecked));
                    }
                    break;

                case TEXT:
                    if (cell instanceof TextCell) {
                        TextCell textCell = (TextCell) cell;
                        ActionModel action = cell.getAction();
                        // Only text cells with a link action take part; other text cells keep
                        // their flag. A visited link URL sets the click count to 1, and the cell
                        // is fulfilled whenever the count is above zero.
                        if (action instanceof LinkActionModel) {
                            Link link = ((LinkActionModel) action).getLink();
                            if (link != null && link.getUrl() != null && documentRepository.hasVisitedUrl(link.getUrl())) {
                                textCell.setClickCount(1);
                            }

                            textCell.setFulfilled(textCell.getClickCount() > 0);
                        }
                    }
                    break;
            }
        }
    }

    void setMenuHandler(CellListener menuHandler) {
        this.menuHandler = menuHandler;
    }

    void setChecklistListener(ChecklistListener checklistListener) {
        this.checklistListener = checklistListener;
    }

    void setAttachmentListener(AttachmentListener attachmentListener) {
        this.attachmentListener = attachmentListener;
    }

    void setPdfListener(PdfRecyclerView.PdfPreviewListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    @Override
    public int getItemCount() {
        // With a header and 5 cells this returns 6.
        return cells.size() + (header == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check has to come first, because position 0 has no cell behind it when a
        // header exists.
        if (position == 0 && header != null) {
            return 1;
        }

        Cell cell = getCell(position);
        // A location action with coordinates takes priority over the cell's own type, so even an
        // image or text cell carrying one is drawn by the location holder (type 4). A location
        // without coordinates falls through to the type switch.
        if (cell.getAction() instanceof LocationActionModel) {
            Location location = ((LocationActionModel) cell.getAction()).getLocation();
            if (location != null && location.getCoordinates() != null) {
                return 4;
            }
        }

        switch (cell.getType()) {
            case IMAGE:
                return 3;
            case BOOLEAN:
                return 5;
            case ATTACHMENT:
                return 6;
            case MEDIA:
                return getMediaViewType((MediaCell) cell);
            case MEDIA_PDF:
                return 9;
            case WORKFLOW:
                return 13;
            case CHECKLIST:
                return 14;
            case SPANNABLE_RATING:
            case SELECT_RATING:
                return 15;
        }

        // Any other cell type, TEXT included, is drawn by the text holder.
        return 2;
    }

    void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    void setMediaActionListener(MediaActionListener listener) {
        mediaActionListener = listener;
    }

    void setRatingListener(RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    void setPropertiesProvider(Provider<ServerPropertiesPreferences> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * A null template clears the list. The diff is computed before the list is cleared, because
     * the callback is given this same list object and must see the old contents. The new cells are
     * then copied in and fulfillment is recomputed, and only after that are the changes
     * dispatched, so that rebinds read the updated cells and flags.
     */
    public void updateCells(CellsTemplateModel cellsTemplate) {
        List<Cell> newCells;
        if (cellsTemplate != null) {
            newCells = cellsTemplate.getVisibleCells();
        } else {
            newCells = new ArrayList<>();
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardDiffCallback(cells, newCells));
        cells.clear();
        cells.addAll(newCells);
        updateFulfillment();
        diffResult.dispatchUpdatesTo(this);
    }

    void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case must match the holder that onCreateViewHolder built for the same view type,
        // because both the holder and the cell are cast without checks; renumbering a type means
        // changing getItemViewType and onCreateViewHolder as well.
        switch (getItemViewType(position)) {
            case 1:
                ((HeaderCellRenderer) holder).bindHeader(header);
                break;
            case 5:
                ((BooleanCellRow) holder).bind((BooleanCell) getCell(position));
                break;
            case 3:
                ((ImageCellRenderer) holder).bind((ImageCell) getCell(position));
                break;
            case 2:
                ((TextCellHolder) holder).bind(getCell(position));
                break;
            case 14:
                ((ChecklistCellRenderer) holder).bind((ChecklistCell) getCell(position));
                break;
            case 4:
                ((LocationCellRenderer) holder).bind(getCell(position));
                break;
            case 6:
                ((FileAttachmentRow) holder).bind((AttachmentCell) getCell(position));
                break;
            case 11:
                ((VideoCellHolder) holder).bind((MediaCell) getCell(position));
                break;
            case 10: {
                HtmlMediaCellRenderer htmlCellHolder = (HtmlMediaCellRenderer) holder;
                MediaCell mediaCell = (MediaCell) getCell(position);
                // In offline mode the cell's HTML is rewritten through htmlRewriter for this
                // document before binding; online, the HTML is bound as received.
                if (appConfig.isOfflineValue()) {
                    mediaCell.rewriteHtml(htmlRewriter, documentId, resources);
                }
                htmlCellHolder.bind(mediaCell);
                break;
            }
            case 9:
                ((PdfCellHolder) holder).bind((PdfMediaCell) getCell(position));
                break;
            case 12:
                ((MediaCellRenderer) holder).bind((MediaCell) getCell(position));
                break;
            case 13:
                // A workflow holder created offline is a text cell holder and is bound as text.
                if (holder instanceof TextCellHolder) {
                    ((TextCellHolder) holder).bind(getCell(position));
                } else {
                    ((WorkflowCellHolder) holder).bind((WorkflowCell) getCell(position));
                }
                break;
            case 15:
                ((RatingCellViewHolder) holder).bind((RatingCell) getCell(position));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each case inflates its layout without attaching it to the parent, as RecyclerView
        // requires, and passes the adapter's current collaborators to the new holder.
        switch (viewType) {
            case 1: {
                // Reached only when getItemViewType has seen a non-null header. The header's root
                // view model is turned into a view and inserted at index 0 of the binding's
                // container, ahead of anything the layout already holds there.
                SGVModel sgv = header.getItemView().getRootView();
                OfflineIndicatorContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.offline_indicator_container, parent, false);
                SGVContainerView view = SGVFactory.createView(context, sgv);
                binding.container.addView(view, 0);
                return new HeaderCellRenderer(view, binding, eventTracker);
            }
            case 5: {
                CornerCloudCellBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.cell_boolean, parent, false);
                return new BooleanCellRow(binding, menuHandler, eventTracker);
            }
            case 3: {
                CellImageBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_image, parent, false);
                return new ImageCellRenderer(binding, menuHandler, eventTracker);
            }
            case 2: {
                CloudOfflineBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_text, parent, false);
                // Without a properties provider, the text holder receives null for both locale
                // codes.
                return new TextCellHolder(binding, documentRepository, menuHandler, eventTracker,
                        propertiesProvider != null ? propertiesProvider.get().getFormattingLocaleLanguageCode() : null,
                        propertiesProvider != null ? propertiesProvider.get().getFormattingLocaleCountryCode() : null,
                        dynamicMenuState, sessionState);
            }
            case 14: {
                LinearContainerBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.cell_checklist, parent, false);
                return new ChecklistCellRenderer(binding, checklistListener, eventTracker);
            }
            case 4: {
                OfflineMapBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_location, parent, false);
                return new LocationCellRenderer(binding, menuHandler, eventTracker);
            }
            case 6: {
                RecyclerListBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_attachment, parent, false);
                return new FileAttachmentRow(binding, attachmentListener, eventTracker, user);
            }
            case 11: {
                VideoItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_media_video, parent, false);
                return new VideoCellHolder(binding, mediaClickListener, documentRepository, appConfig, eventTracker);
            }
            case 10: {
                // Each HTML holder gets its own web view client, registered as an observer of the
                // lifecycle owner, so setLifecycleOwner must have run first. The clipboard flag is
                // read from the properties provider, which must likewise be set; a null properties
                // object yields false.
                MediaHtmlWebViewClient mediaHtmlWebViewClient = new MediaHtmlWebViewClient(offlineStore, appConfig, imageLoader, cellResolver, dynamicMenuState);
                lifecycleOwner.getLifecycle().addObserver(mediaHtmlWebViewClient);
                VideoOfflineBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_media_html, parent, false);
                return new HtmlMediaCellRenderer(context, binding, rootView, container, eventTracker, propertiesProvider.get() != null && propertiesProvider.get().isClearingClipboardInBackground(), documentId, baseUrl, mediaHtmlWebViewClient);
            }
            case 9: {
                CellMediaPdfBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_media_pdf, parent, false);
                binding.setLifecycleOwner(lifecycleOwner);
                return new PdfCellHolder(binding, pdfListener, appConfig, eventTracker, intentFactory,
                        cellStorage);
            }
            case 12: {
                MediaCellBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_media_image, parent, false);
                return new MediaCellRenderer(binding, mediaActionListener, eventTracker);
            }
            case 13:
                // Offline, the workflow type builds a text holder. onBindViewHolder checks the
                // holder's class to pick the matching bind.
                if (appConfig.isOfflineValue()) {
                    return onCreateViewHolder(parent, 2);
                } else {
                    OfflineCornerBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_workflow, parent, false);
                    return new WorkflowCellHolder(binding, eventTracker);
                }
            case 15: {
                OfflineCloudBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_rating, parent, false);
                return new RatingCellViewHolder(binding, ratingListener, eventTracker);
            }
            default:
                // Reached only for a type that getItemViewType never returns; every value it
                // yields has a case above.
                throw new IllegalArgumentException("Unsupported view type");
        }
    }

    /**
     * Passed to image media holders (type 12) and called with a media model.
     */
    public interface MediaActionListener {
        void onMediaAction(MediaModel mediaModel);
    }

    /**
     * Passed to video holders (type 11) and called with the cell and a URL model.
     */
    public interface MediaClickListener {
        void onMediaClicked(MediaCell cell, UrlModel urlModel);
    }

    /**
     * Passed to rating holders, which serve both rating cell types.
     */
    public interface RatingListener {
        void onRatingChanged(RatingCell model, int index);
    }

    /**
     * Passed to attachment holders together with the current user.
     */
    public interface AttachmentListener {
        void onActionSelected(ActionModel action, AttachmentAdapter.AttachmentAction type, Bundle payload);
    }

    /**
     * Passed to checklist holders. Checklist fulfillment is recomputed only in updateCells, so a
     * change reported here shows up in the flag after the next update.
     */
    public interface ChecklistListener {
        void onChecklistItemChanged(ChecklistCell cell, String itemId, boolean selected, boolean changed);
    }
}
