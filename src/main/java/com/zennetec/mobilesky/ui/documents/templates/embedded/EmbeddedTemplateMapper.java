/*
 * Turns a list of EmbeddedTemplate entries into UI models in ascending ordinal order. An entry
 * carrying an inline template becomes a StaticEmbeddedTemplateModel titled by that template.
 * Otherwise an entry with a TO_DOCUMENT redirection becomes one RedirectedTemplateModel for each
 * metadata entry whose id matches the destination, titled by that document's name. Other entries
 * are dropped, and every model gets the supplied documentId as its itemId.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmbeddedTemplateMapper {
    private static int compareOrdinal(final EmbeddedTemplate et1, final EmbeddedTemplate et2) {
        // Negative, zero or positive as et1's ordinal is below, equal to or above et2's; for
        // example ordinals 3 and 1 give 2, so the entry with ordinal 1 sorts first.
        return et1.getOrdinal() - et2.getOrdinal();
    }

    public static List<BasicEmbeddedTemplateModel> createTemplateModels(final List<EmbeddedTemplate> embeddedTemplates,
                                                                        final List<DocumentMetadata> documentMetadata,
                                                                        final String documentId) {
        final List<BasicEmbeddedTemplateModel> result = new ArrayList<>();

        // Null input yields an empty, mutable list rather than null.
        if (embeddedTemplates == null) {
            return result;
        }

        // The sort runs on a copy so the caller's list keeps its order.
        final List<EmbeddedTemplate> sorted = new ArrayList<>(embeddedTemplates);
        // Collections.sort is stable, so entries with equal ordinals keep their input order.
        Collections.sort(sorted, (et1, et2) -> compareOrdinal(et1, et2));

        for (final EmbeddedTemplate embeddedTemplate : sorted) {
            if (embeddedTemplate.getTemplate() != null) {
                final String title = embeddedTemplate.getTemplate().getTitle();
                result.add(new StaticEmbeddedTemplateModel(documentId, title, embeddedTemplate.getTemplate()));
            } else {
                final Redirection redirection = embeddedTemplate.getRedirection();
                if (redirection != null && redirection.getType() == Redirection.RedirectionType.TO_DOCUMENT) {
                    // documentMetadata must be non-null whenever a redirect entry reaches this
                    // loop. Each matching entry adds a model, so duplicate ids give duplicates,
                    // and no match adds nothing.
                    for (final DocumentMetadata documentMeta : documentMetadata) {
                        // TextUtils.equals also treats two nulls as equal.
                        if (TextUtils.equals(redirection.getDestinationDocumentId(), documentMeta.getId())) {
                            // The itemId is the containing document's id, not the destination's;
                            // the target is carried by the metadata and redirectedDocumentId.
                            result.add(new RedirectedTemplateModel(
                                    documentId,
                                    documentMeta.getName(),
                                    embeddedTemplate.getFetchType(),
                                    documentMeta,
                                    redirection.getParams(documentMeta),
                                    embeddedTemplate.getOrdinal(),
                                    redirection.getRequestContext(),
                                    redirection.getRedirectedDocumentId()));
                        }
                    }
                }
            }
        }
        return result;
    }
}
