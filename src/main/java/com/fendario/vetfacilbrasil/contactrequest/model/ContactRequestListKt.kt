package com.fendario.vetfacilbrasil.contactrequest.model
