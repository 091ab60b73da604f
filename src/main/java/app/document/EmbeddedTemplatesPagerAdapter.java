/*
 * Turns a list of embedded template models into ViewPager pages. getItem picks a fragment by the
 * model's kind and template type and passes it the form's ids, params, contexts and listeners held
 * from construction. setTemplates swaps the list and notifies the pager; getItemPosition answers
 * POSITION_NONE, so every page is reconsidered, and getItemId decides which fragments are reused.
 * setSegmented and setHasActionHeader only affect fragments created after they are called.
 */
package app.document;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionCallback;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment;
import com.zennetec.mobilesky.ui.documents.templates.cells.CellsTemplateFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.EmptyEmbeddedFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.RedirectedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;

import app.documents.redirection.RedirectionListFragment;
import app.drawer.DocumentListFragment;
import app.velvirex.ItemSectionsFragment;

/**
 * Pages of a form screen: one fragment for each embedded template, shown as tabs or as segments.
 * Static templates carry their model; redirected ones load their document by id. Template types
 * that cannot be embedded get an empty page.
 */
public class EmbeddedTemplatesPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static pages get documentId as their own document; redirected pages get it alongside the
     * target document id.
     */
    private final String documentId;
    private final List<? extends ParamValue<?>> documentParams;
    /**
     * Used only for static templates; redirected pages use the redirection's own request context
     * or requestContext.
     */
    private final String documentContext;
    private final String requestContext;
    private final String previousDocumentId;
    /**
     * Passed only to redirected cells and item-section pages; static pages never receive it.
     */
    private final String masterItemId;
    private final BaseTemplateModel.TemplateListener templateListener;
    /**
     * Reaches only activity stream pages, whether static or redirected.
     */
    private final ActionCallback quickActionListener;

    /**
     * Starts empty, so getCount is 0 until setTemplates runs. setTemplates stores the caller's
     * list by reference, which must not be null because getCount calls size on it.
     */
    private List<BasicEmbeddedTemplateModel> templates = new ArrayList<>();
    // Segmented forms show dynamic pages, which report their ordinal when selected
    private boolean segmented;
    // Tells the pages that the form shows an action header above them
    private boolean hasActionHeader;

    public EmbeddedTemplatesPagerAdapter(FragmentManager fragmentManager, String documentId,
                                         List<? extends ParamValue<?>> documentParams, String documentContext,
                                         String requestContext, String previousDocumentId, String masterItemId,
                                         BaseTemplateModel.TemplateListener templateListener,
                                         ActionCallback quickActionListener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.documentId = documentId;
        this.documentParams = documentParams;
        this.documentContext = documentContext;
        this.requestContext = requestContext;
        this.previousDocumentId = previousDocumentId;
        this.masterItemId = masterItemId;
        this.templateListener = templateListener;
        this.quickActionListener = quickActionListener;
    }

    public void setTemplates(List<BasicEmbeddedTemplateModel> templates) {
        this.templates = templates;
        // The pager then asks getItemPosition for each live page; with POSITION_NONE all are
        // rebuilt through instantiateItem, which reuses a fragment only when its getItemId is
        // unchanged.
        notifyDataSetChanged();
    }

    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }

    public void setHasActionHeader(boolean hasActionHeader) {
        // Read only when a cells page is created, static or redirected.
        this.hasActionHeader = hasActionHeader;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return templates.get(position).getTitle();
    }

    // A page is kept while its template stays the same; a changed template gets a new fragment.
    @Override
    public long getItemId(int position) {
        // The position fills the upper 32 bits and the hash the lower 32; the mask stops a
        // negative hash from sign-extending over the position. For example, position 2 with hash
        // -1 gives 0x2FFFFFFFF rather than -1. Templates with equal hashes at the same position
        // share a fragment.
        return ((long) position << 32) | (templates.get(position).hashCode() & 0xffffffffL);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BasicEmbeddedTemplateModel model = templates.get(position);
        Fragment fragment = null;
        // A model that is neither static nor redirected, or a type the helpers do not handle,
        // leaves fragment null and gets the empty page.
        if (model instanceof StaticEmbeddedTemplateModel) {
            // Static list pages get their pager index as ordinal, while redirected ones use the
            // model's own ordinal.
            fragment = createStaticFragment(((StaticEmbeddedTemplateModel) model).getTemplate(), position);
        } else if (model instanceof RedirectedTemplateModel) {
            fragment = createRedirectedFragment((RedirectedTemplateModel) model);
        }
        return fragment != null ? fragment : new EmptyEmbeddedFragment();
    }

    private Fragment createStaticFragment(TemplateModel template, int position) {
        // Switching on a null type throws a NullPointerException instead of reaching default.
        switch (template.getType()) {
            case CELLS:
                return CellsTemplateFragment.newStaticInstance((CellsTemplateModel) template, documentId,
                        documentParams, documentContext, previousDocumentId, hasActionHeader, templateListener);
            case ACTIVITY_STREAM:
                return ActivityStreamFragment.newInstanceForStaticTemplate((ActivityStreamTemplateModel) template,
                        documentId, previousDocumentId, templateListener, quickActionListener);
            case REDIRECTIONS:
                return RedirectionListFragment.newStaticInstance((RedirectionsTemplateModel) template, documentId,
                        templateListener);
            case LIST:
            case MASTER_DETAILS:
                return DocumentListFragment.newInstanceWithModel(documentId, documentParams, documentContext,
                        previousDocumentId, segmented, position, templateListener, (ListTemplateModel) template);
            case ITEM_SECTIONS:
                return ItemSectionsFragment.createFromTemplate((ItemSectionsTemplateModel) template, documentId,
                        documentParams, documentContext, previousDocumentId, templateListener);
            default:
                return null;
        }
    }

    private Fragment createRedirectedFragment(RedirectedTemplateModel model) {
        String targetDocumentId = model.getTargetDocumentId();
        List<? extends ParamValue<?>> params = model.getParams();
        // The redirection's own request context, else the form's
        String context = model.getRequestContext() != null ? model.getRequestContext() : requestContext;
        // Here the page type comes from the redirection model, and the fragment is given the
        // target id to load instead of a template.
        switch (model.getTemplateType()) {
            case CELLS:
                return CellsTemplateFragment.newInstance(targetDocumentId, documentId, params, context,
                        previousDocumentId, masterItemId, hasActionHeader, templateListener);
            case ACTIVITY_STREAM:
                return ActivityStreamFragment.newInstanceForDocument(targetDocumentId, params, documentId,
                        documentParams, context, previousDocumentId, templateListener, quickActionListener);
            case REDIRECTIONS:
                return RedirectionListFragment.newInstance(targetDocumentId, params, context, documentId,
                        templateListener);
            case LIST:
            case MASTER_DETAILS:
                // Unlike the other redirected pages, the list page gets no form documentId; it
                // gets segmented and the model's ordinal instead.
                return DocumentListFragment.newInstance(targetDocumentId, params, context, previousDocumentId,
                        segmented, model.getOrdinal(), templateListener);
            case ITEM_SECTIONS:
                // Item sections take documentId after params, while cells take it right after the
                // target id, so the argument order differs from one factory method to another.
                return ItemSectionsFragment.create(targetDocumentId, params, documentId, context,
                        previousDocumentId, masterItemId, templateListener);
            default:
                return null;
        }
    }
}
