// Stand-in for the Leonids particle library, which no registry here serves. It draws nothing.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.animation.Interpolator;

/** A burst of particles: the calls are taken and nothing is drawn. */
public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public void setScaleRange(float minScale, float maxScale) {
    }

    public void setSpeedRange(float speedMin, float speedMax) {
    }

    public void setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
    }

    public void setFadeOut(long milisecondsBeforeEnd, Interpolator interpolator) {
    }

    /**
     * Starts nothing; Leonids emits particles from this point for emittingTime ms.
     */
    public void emit(int emitterX, int emitterY, int particlesPerSecond, int emittingTime) {
    }
}
