/*
 * Checks form field strings: CPF by its two check digits, phone and RG by fixed patterns, and
 * postal code and date by length only. Each check is a stateless companion function that returns a
 * Boolean, and CPF parse errors are caught and returned as false.
 */
package com.fendario.vetfacilbrasil.core.utils

class FieldValidation {

    companion object {

        fun validateCpf(cpf: String): Boolean {

            // Only dots and hyphens are stripped, so any other separator leaves more than 11
            // characters and the check fails.
            val cpfFull = cpf.replace(".", "").replace("-", "")

            if (cpfFull.length != 11) {
                return false
            }

            // Repeated-digit strings such as 11111111111 satisfy the check-digit arithmetic, so
            // they are rejected here.
            when (cpfFull) {
                "00000000000" -> return false
                "11111111111" -> return false
                "22222222222" -> return false
                "33333333333" -> return false
                "44444444444" -> return false
                "55555555555" -> return false
                "66666666666" -> return false
                "77777777777" -> return false
                "88888888888" -> return false
                "99999999999" -> return false
            }

            try {
                cpfFull.toLong()
                // toLong accepts a leading '+', so each character must also be 0-9.
                if (!cpfFull.all { it in '0'..'9' }) return false
            } catch (ex: Exception) {
                return false
            }

            val digitoA = cpfFull.substring(9, 10).toInt()
            val digitoB = cpfFull.substring(10, 11).toInt()
            val digitos = IntArray(9)

            for (i in 9 downTo 1) {
                digitos[i - 1] = cpfFull.substring(i - 1, i).toInt()
            }

            val pesosA = IntArray(9)
            var contador = 0
            // Weights run from 10 down to 2, so the digits 111444777 give a sum of 162.
            for (i in 10 downTo 2) {
                pesosA[contador] = digitos[contador] * i
                contador++
            }

            var dA = 11 - (pesosA.sum() % 11)

            // Remainders 0 and 1 give 11 and 10, and both map to 0; for a sum of 162, 162 % 11 =
            // 8, so dA = 3.
            if (dA > 9) {
                dA = 0
            }

            if (dA != digitoA) {
                return false
            }

            // The second digit weights the nine digits plus dA, from 11 down to 2.
            val digitosB = digitos.copyOf(10)
            digitosB[9] = dA

            val pesosB = IntArray(10)
            contador = 0

            for (i in 11 downTo 2) {
                pesosB[contador] = digitosB[contador] * i
                contador++
            }

            var dB = 11 - (pesosB.sum() % 11)
            if (dB > 9) dB = 0

            return dB == digitoB
        }

        fun validatePhone(phone: String): Boolean {
            // Matches "(DD) NNNN-NNNN" with a first local digit of 2-8, or "(DD) 9NNNN-NNNN" with
            // a second local digit of 1-9.
            val regex = """\([1-9]{2}\) (?:[2-8]|9[1-9])[0-9]{3}\-[0-9]{4}$""".toRegex()

            return when {
                !regex.matches(phone) -> false
                // A match is 14 characters in the eight-digit form and 15 in the nine-digit form.
                phone.length >= 15 -> true
                phone.length >= 14 -> true
                else -> false
            }
        }

        fun validateRG(rg: String): Boolean {
            val regex = """^[0-9]{2}\.[0-9]{3}\.[0-9]{3}\-[0-9]{1}$""".toRegex()

            return regex.matches(rg)
        }

        fun validateZipCode(cep: String): Boolean {
            // Only the number of characters left after unmask is checked, not what they are.
            val unmaskCep = Mask.unmask(cep)

            return unmaskCep.length >= 8
        }

        fun validateDate(date: String): Boolean {

            return when {
                // Any string of nine or more characters passes, whatever it contains.
                date.length < 9 -> false
                date.length < 5 -> false
                date.isEmpty() -> false
                else -> true
            }
        }
    }
}
