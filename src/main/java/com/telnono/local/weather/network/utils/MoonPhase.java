package com.telnono.local.weather.network.utils;

class MoonPhase {
   static final double    DEG2RAD = 0.017453292519943295;
    //============================ getPhaseAngle ====================================
    // Returns the phase angle of the Moon given the date and time.
    // Argument:
    //    date:     StarDate object with date and time for object from which moon phase is wanted
    // Returns:
    //    Phase angle in radians, where 0 degrees =
    //      new moon, 90 = first quarter, 180 = full moon and 270 = third quarter.
    //=======================================================================
   double getPhaseAngle(StarDate date)
   {
      // Default to the current date and time
      if( date == null )
         date = new StarDate();
      // J2000.0 epoch
      StarDate epoch = new StarDate("2000 January 1.5");
      // Centuries since J2000
      double T    = (date.decimalYears() - epoch.decimalYears()) / 100.;
      // These powers of T are shared by the three polynomials below.
      double T2   = T * T;
      double T3   = T2 * T;
      double T4   = T3 * T;
      // Mean elongation of the Moon
      double D  = angle( 297.8502042 + 445267.1115168*T -.00163*T2
                        + T3/545868 - T4/113065000.);
      // Sun's mean anomaly
      double M  = angle( 357.5291092 + 35999.0502909*T -.0001536*T2 +
                           T3/24490000.);
      // Moon's mean anomaly
      double Mp = angle( 134.9634114 + 477198.8676313*T + .008997*T2
                        - T3/3536000. + T4/14712000.);
      // D, M and Mp are in radians after angle(), so sin() takes them directly and D/DEG2RAD turns
      // D back to degrees. Elong is the Sun-Moon-Earth angle, 180° at new moon; 180 − Elong, returned,
      // is 0° then, so at T=0, where D is 297.85°, the result is near 297.85°.
      double Elong = 180 - D/DEG2RAD - 6.289*Math.sin(Mp) + 2.100*Math.sin(M)
         - 1.274*Math.sin(2*D-Mp) - 0.658*Math.sin(2*D) - 0.214*Math.sin(2*Mp)
         - 0.110 * Math.sin(D);
      return  angle( 180 - Elong );
   }
   //=============================== angle =========================================
   // Normalizes degrees to [0, 360) and converts them to radians
   double angle( double x )
   {
      while( x >= 360 ) x -= 360;
      while( x < 0 )    x += 360;
      // x is in [0, 360) here, so the result is in [0, 2π). D grows about 4452° per year, so its
      // loops run about 12 times per year from J2000.
      return(x * DEG2RAD);
   }
}
