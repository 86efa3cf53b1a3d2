package com.fendario.vetfacilbrasil.common
