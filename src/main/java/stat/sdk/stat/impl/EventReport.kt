package stat.sdk.stat.impl

/** The event reporter under the name the withdrawal screen calls it by. */
typealias EventReport = app.stat.impl.ConnectivityHelper
