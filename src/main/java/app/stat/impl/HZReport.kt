package app.stat.impl

/** The app's stats entry: the event/action reporter under the name the app calls it by. */
typealias HZReport = ConnectivityHelper
