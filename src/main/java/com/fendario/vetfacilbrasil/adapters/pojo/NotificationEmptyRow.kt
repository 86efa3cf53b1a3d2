/*
 * Row type with no fields or state, told apart only by its class.
 */
package com.fendario.vetfacilbrasil.adapters.pojo

class NotificationEmptyRow
