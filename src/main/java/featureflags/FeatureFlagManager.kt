package featureflags

/** Switches of the conversations-list screen: whether it may load conversations and refresh. */
class FeatureFlagManager(val isLoadingAllowed: Boolean, val isRefreshing: Boolean)
