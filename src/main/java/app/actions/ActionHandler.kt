package app.actions

/** Where a screen's view model sends the actions it cannot handle itself (kind tells the screen). */
class ActionHandler(@JvmField val kind: Int)
