/*
 * Pairs a nullable podcast with a flag for horizontal display.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

import com.fendario.vetfacilbrasil.podcasts.model.Podcast

class PodcastRow(var podcast: Podcast?, var displayAsHorizontal: Boolean)
