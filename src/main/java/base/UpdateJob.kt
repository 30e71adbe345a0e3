package base

import kotlinx.coroutines.Job

/**
 * The pending music-name refresh of the home music card; a new refresh cancels the previous one.
 */
var updateJob: Job? = null
