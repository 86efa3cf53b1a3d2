/*
 * Pairs a nullable streaming with a horizontal display flag, false by default.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.streaming.model.Streaming

class StreamingRow @JvmOverloads constructor(var streaming: Streaming?, var displayAsHorizontal: Boolean = false)
