/*
 * A mutable holder for one optional File, null unless one is given.
 */
package com.ai.faceswapapp.facesnap.main.creator.utils

import java.io.File

internal class OutputFileTaker(var file: File? = null)
