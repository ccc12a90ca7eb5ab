/*
 * Fetches the survey configuration from the API on the IO dispatcher, then on the main context
 * logs the surveys, hands them to persistence and, when the response's installing flag is set,
 * sends an installed event. Saving and sending each launch their own coroutine back on the IO
 * dispatcher, so loadConfig returns at once and neither waits for the other. Exceptions at every
 * stage go to the logger rather than being rethrown.
 */
package com.talsano.surveys

import com.talsano.surveys.entities.Survey
import com.talsano.surveys.entities.Workspace
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.network.TalsanoApi
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ConfigLoader(
    private val talsanoApi: TalsanoApi,
    private val persistenceManager: PersistenceManager,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainContext: CoroutineContext,
) {

    /**
     * Defaults to Dispatchers.IO for network and storage work and Dispatchers.Main for handling
     * the response.
     */
    constructor(
        talsanoApi: TalsanoApi,
        persistenceManager: PersistenceManager,
        logger: Logger
    ) : this(
        talsanoApi,
        persistenceManager,
        logger,
        Dispatchers.IO,
        Dispatchers.Main
    )

    fun loadConfig() {
        // A fresh scope per call: the job is tied to no lifecycle and nothing here cancels it.
        CoroutineScope(ioDispatcher).launch {
            try {
                val configResponse = talsanoApi.loadConfig()
                withContext(mainContext) {
                    try {
                        val surveys = configResponse.surveys
                        logger.log("Loaded ${surveys.size} surveys from api.")
                        saveSurveys(surveys)
                        if (configResponse.installing) {
                            logger.log("Need to send installed request to api.")
                            sendInstalledEvent()
                        }
                    } catch (e: Exception) {
                        logger.logException(e)
                    }
                }
            } catch (e: Exception) {
                // Reached when the API call or the context switch fails; errors inside the
                // main-context block are caught by the inner handler.
                logger.logException(e)
            }
        }
    }

    private fun saveSurveys(surveys: List<Survey>) {
        CoroutineScope(ioDispatcher).launch {
            try {
                logger.debug("Surveys to save: $surveys")
                val workspace = Workspace(Date(), surveys)
                this@ConfigLoader.persistenceManager.saveWorkspace(workspace)
                logger.log("Surveys saved")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }

    private fun sendInstalledEvent() {
        CoroutineScope(ioDispatcher).launch {
            try {
                talsanoApi.sendInstalledEvent()
                logger.log("Installed event has been sent.")
            } catch (e: Exception) {
                logger.logException(e)
            }
        }
    }
}
