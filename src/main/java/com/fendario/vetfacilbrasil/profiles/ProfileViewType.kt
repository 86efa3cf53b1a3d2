/*
 * Names the profile screen modes by raw string. loadFromRawValue compares exactly and
 * case-sensitively, so only these four strings resolve.
 */
package com.fendario.vetfacilbrasil.profiles

/**
 * View Type configs for Profile Configurations
 */
enum class ProfileViewType(val rawValue: String) {
    Login("entrar"),
    SignUp("cadastro"),
    Edit("editar"),
    LoginV2("v2/cadastro")

    ;
    companion object {
        fun loadFromRawValue(rawValue: String?): ProfileViewType? {
            when (rawValue) {
                Login.rawValue -> return Login
                SignUp.rawValue -> return SignUp
                Edit.rawValue -> return Edit
                LoginV2.rawValue -> return LoginV2
                else -> {}
            }
            // Null or unknown input gives null.
            return null
        }
    }
}
