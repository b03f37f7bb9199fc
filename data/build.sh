#!/bin/sh
cd "$(dirname "$0")/.." && exec java data/BuildQuestionBank.java
