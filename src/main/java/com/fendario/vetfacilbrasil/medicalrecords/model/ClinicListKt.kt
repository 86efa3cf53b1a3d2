package com.fendario.vetfacilbrasil.medicalrecords.model
