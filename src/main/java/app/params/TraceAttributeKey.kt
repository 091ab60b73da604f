/*
 * A closed set of attribute keys for performance traces, so every trace is tagged with names from
 * one list instead of free strings. The constants carry no data. Only their names are used, and
 * their order has no effect in the code shown.
 */
package app.params

/**
 * Keys of the attributes a performance trace carries. The enum name is the attribute key, so
 * renaming a constant changes what is reported.
 */
enum class TraceAttributeKey {
    ActionId,
    ActionName,
    AlpId,
    AlpName,
    ApiActionId,
    ApiAlpId,
    ApiBatchId,
    ApiDocumentId,
    ApiFavoriteId,
    ApiHttpMethod,
    ApiReportId,
    ApiReportType,
    ApiSysparm,
    ApiType,
    ChartReportId,
    ChartReportIds,
    ConsumerAccountId,
    DocumentContext,
    DocumentId,
    DocumentIdForFilterRequest,
    DynamicSegmentItemId,
    FavoriteId,
    FilterId,
    FilterType,
    FormScreenName,
    IsPrefetch,
    ListTemplateItemId,
    Name,
    Query,
    ReportId,
    ReportName,
    SearchTerm,
    SectionId,
    SectionsIds,
    Title,
    Type,
    UserInput
}
