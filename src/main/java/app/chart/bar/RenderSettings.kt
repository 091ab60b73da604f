package app.chart.bar

/** Optional drawing settings of a [BarPatternRenderer]. */
class RenderSettings
